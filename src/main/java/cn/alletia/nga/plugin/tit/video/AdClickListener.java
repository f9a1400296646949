/*
 * Reports an AdVideoClick event through the owning activity when the video is tapped, then opens
 * that activity's clickUrl through ClickUrlHandler with a ClickCallback wrapping this listener.
 */
package cn.alletia.nga.plugin.tit.video;

import android.view.View;

import cn.alletia.nga.plugin.adevent.AdEventType;
import cn.alletia.nga.plugin.tit.browser.ClickUrlHandler;

final class AdClickListener implements View.OnClickListener {
    final VideoAdActivity activity;

    AdClickListener(VideoAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.sendAdEvent(AdEventType.AdVideoClick);
        ClickUrlHandler.open(activity.clickUrl, new ClickCallback(this));
    }
}
