// Stand-in for the ad SDK's service (no ad server): any non-empty appId initializes it, and a load for that
// appId with a position id gets a placeholder ad.
package cn.alletia.nga;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.alletia.nga.properties.NGABannerController;
import cn.alletia.nga.properties.NGABannerProperties;
import cn.alletia.nga.properties.NGAInsertController;
import cn.alletia.nga.properties.NGAInsertProperties;
import cn.alletia.nga.properties.NGAdController;
import cn.alletia.nga.properties.NGAdListener;
import cn.alletia.nga.properties.NGAdProperties;

public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    private String initAppId;

    public void init(Application application, String appId, InitCallback callback) {
        initAppId = TextUtils.isEmpty(appId) ? null : appId;
        if (initAppId != null) {
            callback.success();
        } else {
            callback.fail(new IllegalArgumentException("appId is empty"));
        }
    }

    public void loadAd(NGAInsertProperties properties) {
        load(properties, new NGAInsertController(properties));
    }

    public void loadAd(NGABannerProperties properties) {
        load(properties, new NGABannerController(properties));
    }

    private void load(NGAdProperties<?> properties, NGAdController controller) {
        NGAdListener listener = properties.listener;
        listener.onRequestAd();
        if (initAppId == null || !initAppId.equals(properties.appId) || TextUtils.isEmpty(properties.positionId)) {
            listener.onErrorAd(1, "no ad for appId " + properties.appId + " and position " + properties.positionId);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!(controller instanceof NGAInsertController && ((NGAInsertController) controller).isCancelled())) {
                    listener.onReadyAd(controller);
                }
            });
        }
    }
}
