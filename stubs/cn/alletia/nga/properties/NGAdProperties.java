// Stand-in for the ad SDK's ad request, common to banner and insert ads.
package cn.alletia.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAdProperties<L extends NGAdListener> {
    final Activity activity;
    public final String appId;
    public final String positionId;
    final ViewGroup container;
    public L listener;

    NGAdProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        this.activity = activity;
        this.appId = appId;
        this.positionId = positionId;
        this.container = container;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }
}
