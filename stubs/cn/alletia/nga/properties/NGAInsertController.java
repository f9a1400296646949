// Stand-in for the ad SDK's interstitial: a placeholder dialog with the word "Ad".
package cn.alletia.nga.properties;

import android.app.AlertDialog;

public class NGAInsertController implements NGAdController {
    private final NGAInsertProperties properties;
    private AlertDialog dialog;
    private boolean cancelled;

    public NGAInsertController(NGAInsertProperties properties) {
        this.properties = properties;
    }

    @Override
    public void showAd() {
        dialog = new AlertDialog.Builder(properties.activity).setMessage("Ad").show();
        properties.listener.onShowAd();
    }

    @Override
    public void closeAd() {
        dialog.dismiss();
        properties.listener.onCloseAd();
    }

    /** Drops the ready callback if it has not been delivered yet. */
    public void cancelAd() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
