// Stand-in for the ad SDK's activity host: here the delegate is itself the Activity that Android starts.
package cn.alletia.nga.activity;

import android.app.Activity;

public class ActivityDelegate extends Activity {
    public Activity getActivity() {
        return this;
    }
}
