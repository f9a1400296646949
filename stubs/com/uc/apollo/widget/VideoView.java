// Stand-in for the video player SDK's view: plays its path through Android's MediaPlayer and renders nothing.
package com.uc.apollo.widget;

import android.content.Context;
import android.view.View;

import com.uc.apollo.media.MediaPlayer;

public class VideoView extends View {

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    private final MediaPlayer player = new MediaPlayer();
    private boolean prepared;
    private boolean startWhenPrepared;
    private MediaPlayer.OnCompletionListener onCompletion;
    private MediaPlayer.OnErrorListener onError;
    private MediaPlayer.OnPreparedListener onPrepared;
    private OnInfoListener onInfo;

    public VideoView(Context context) {
        super(context);
        player.setOnPreparedListener(p -> {
            prepared = true;
            onPrepared.onPrepared(player, p.getDuration(), p.getVideoWidth(), p.getVideoHeight());
            if (startWhenPrepared) {
                start();
            }
        });
        player.setOnCompletionListener(p -> onCompletion.onCompletion(player));
        player.setOnInfoListener((p, what, extra) -> onInfo.onInfo(player, what, extra));
        player.setOnErrorListener((p, what, extra) -> onError.onError(player, what, extra));
    }

    public void setVideoPath(String path) {
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            onError.onError(player, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, android.media.MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    public void start() {
        startWhenPrepared = !prepared;
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (prepared) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public void stopPlayback() {
        startWhenPrepared = false;
        if (prepared) {
            player.stop();
            prepared = false;
        }
    }

    public void destroy() {
        stopPlayback();
        player.release();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        onError = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }
}
