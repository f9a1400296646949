// Stand-in for the video player SDK's media player: Android's player, with the SDK's listener interfaces.
package com.uc.apollo.media;

public class MediaPlayer extends android.media.MediaPlayer {

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp, int duration, int videoWidth, int videoHeight);
    }
}
