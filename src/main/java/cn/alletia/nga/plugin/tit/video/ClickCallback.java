/*
 * Starts the intent from the Activity reached through the AdClickListener with the request code
 * unchanged, so that Activity receives the landing page's result.
 */
package cn.alletia.nga.plugin.tit.video;

import android.content.Intent;

import cn.alletia.nga.plugin.tit.browser.ClickUrlHandler;

final class ClickCallback implements ClickUrlHandler.Callback {
    private final AdClickListener listener;

    ClickCallback(AdClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        listener.activity.getActivity().startActivityForResult(intent, requestCode);
    }
}
