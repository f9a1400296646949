/*
 * Polls the video view once a second, rescheduling itself, and asks the activity to report
 * progress while the video plays. It stops only when the activity's video view is null.
 */
package cn.alletia.nga.plugin.tit.video;

import com.uc.apollo.widget.VideoView;

final class PlaybackProgressTask implements Runnable {
    private final VideoAdActivity activity;

    PlaybackProgressTask(VideoAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoView videoView = activity.videoView;
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            activity.reportProgress();
        }
        videoView.postDelayed(this, 1000);
    }
}
