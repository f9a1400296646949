/*
 * Plays one landscape video ad, then shows an HTML template page for it, and reports each playback
 * step to the host. onCreate reads the ad JSON and the offsets from the intent, starts the
 * VideoView and builds the template WebView on a background task. The player callbacks then toggle
 * the loading view, report progress and handle completion. Events go to the host as message type
 * 15 with videoId in arg1, and the ones built here carry a snapshot of the playback position. When
 * the video completes, the template page replaces it if it was built; otherwise the ad closes.
 * Errors and invalid data report AdLoadFail and finish the activity.
 */
package cn.alletia.nga.plugin.tit.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.ninegame.library.log.impl.Logger;
import cn.ninegame.library.network.NetworkState;
import cn.ninegame.library.task.TaskExecutor;
import cn.ninegame.library.task.mode.TaskMode;
import cn.ninegame.library.util.NetworkTypeUtil;
import cn.alletia.nga.activity.ActivityDelegate;
import cn.alletia.nga.env.SdkEnvironment;
import cn.alletia.nga.message.MessageDispatcher;
import cn.alletia.nga.plugin.adevent.AdEvent;
import cn.alletia.nga.plugin.adevent.AdEventListener;
import cn.alletia.nga.plugin.adevent.AdEventType;
import cn.alletia.nga.plugin.tit.browser.ActivityResultHandler;
import cn.alletia.nga.plugin.tit.core.NGAWebView;
import cn.alletia.nga.plugin.tit.core.WebViewBuilder;
import cn.alletia.nga.plugin.tit.core.ngJsBridge.JSBridgeProvider;
import cn.alletia.nga.plugin.tit.view.VideoAdLayout;

import com.uc.apollo.media.MediaPlayer;
import com.uc.apollo.widget.VideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdActivity extends ActivityDelegate
        implements AdEventListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        VideoView.OnInfoListener {
    static final Logger LOG = Logger.getLogger(VideoAdActivity.class.getName());
    private VideoAdLayout adLayout;
    private View loadingView;
    VideoView videoView;
    TextView titleView;
    /**
     * Key for this ad in VideoAdStore and the arg1 of every message posted to the host; it comes
     * from the videoId extra and is 0 when the extra is absent.
     */
    int videoId;
    /**
     * Click target of the first video in the bid, opened by AdClickListener; optString leaves it
     * empty when the field is missing.
     */
    String clickUrl;
    /**
     * Template page built by loadTemplate and null until then; onCompletion closes the ad instead
     * of showing a page while it is null, and onDestroy skips its teardown.
     */
    NGAWebView webView;

    // 自定义的上报比率
    List<Float> defaultPercentOffsets = new ArrayList<>();
    /**
     * Fractions of the duration taken from the percentOffsets extra; empty when the intent has
     * none.
     */
    List<Float> percentOffsets = new ArrayList<>();
    /**
     * Playback points taken from the timeOffsets extra; empty when the extra is absent.
     */
    List<Float> timeOffsets = new ArrayList<>();

    WebViewBuilder webViewBuilder;
    /**
     * True only between an onPause that paused a playing video and the next onResume, which
     * restarts playback and clears the flag.
     */
    private boolean paused = false;

    // 创建模板页 WebView 并加载模板地址
    WebView loadTemplate(String content, String templateUrl) {
        // This activity is registered as the page's event listener, so ad events raised by the
        // page come back through onAdEvent; the shared WebView and JS bridge settings come from
        // SdkEnvironment.
        webViewBuilder = new WebViewBuilder(getActivity());
        webViewBuilder.setAdEventListener(this);
        webViewBuilder.setWebSettingsConfig(SdkEnvironment.getInstance().getWebSettingsConfig());
        webViewBuilder.setJsBridgeConfig(SdkEnvironment.getInstance().getJsBridgeConfig());
        webView = webViewBuilder.build();
        // The video view is stretched to fill its container at the point the template page is
        // prepared.
        videoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        webView.loadUrl(templateUrl);
        webView.setAdData(VideoAdStore.get(videoId));
        webView.setAdContent(content);
        return webView;
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Locks the ad to landscape before any view is built.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        PlayerSetup.init();
        // The layout supplies the video container, the title view and the loading view that the
        // player callbacks toggle later.
        adLayout = new VideoAdLayout(getActivity());
        setContentView(adLayout);
        videoView = new VideoView(getActivity());
        adLayout.getVideoContainer().addView(videoView);
        titleView = adLayout.getTitleView();
        loadingView = adLayout.getLoadingView();


        // Listeners are attached before setVideoPath, so the prepare, info, error and completion
        // callbacks reach this activity from the first load.
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);

        // A tap anywhere on the video container counts as an ad click.
        adLayout.getVideoContainer().setOnClickListener(new AdClickListener(this));

        // Malformed content JSON ends the ad with error 13000.
        try {
            Bundle bundle = getIntent().getExtras();
            // 获取videoId
            videoId = bundle.getInt("videoId");
            // 自定义的上报比率
            defaultPercentOffsets.addAll(Arrays.asList(0.25f, 0.5f, 0.75f));
            percentOffsets.addAll(toFloatList(bundle.getFloatArray("percentOffsets")));
            // 自定义的上报时间点
            timeOffsets.addAll(toFloatList(bundle.getFloatArray("timeOffsets")));
            String data = bundle.getString("content");
            String templateUrl = bundle.getString("templateUrl");
            // Only the first seatbid and its first video are used. Content shaped like
            // {"data":{"seatbids":[{"videos":[{"url":U,"clickUrl":C}]}]}} gives videoUrl U and
            // clickUrl C. A missing key or an empty array throws JSONException.
            JSONObject bid = (JSONObject) new JSONObject(data).getJSONObject("data").getJSONArray("seatbids").get(0);
            JSONArray videos = bid.getJSONArray("videos");
            String videoUrl = ((JSONObject) videos.get(0)).optString("url");
            clickUrl = ((JSONObject) videos.get(0)).optString("clickUrl");

            LOG.debug("templateUrl", templateUrl);

            // The path is set before the network check, but playback starts only when the check
            // passes.
            videoView.setVideoPath(videoUrl);
            // On a supported network the video starts, AdVideoPlay is reported and the template
            // page is built on TaskExecutor while the video plays.
            if (NetworkChecker.isNetworkSupported()) {
                videoView.start();

                sendAdEvent(AdEventType.AdVideoPlay);
                TaskExecutor.execute(new TemplateLoadTask(this,data,templateUrl));
            } else {
                // Otherwise the network type is detected again only to name it in the 13002 error
                // message, and the activity finishes without playing.
                NetworkState.detect();
                String netTypeName = NetworkTypeUtil.fromValue(NetworkState.getType()).getName();
                String errMsg = String.format("Not Support %s Network, Show Video Ad Error", netTypeName);
                LOG.error(errMsg);
                abortWithError(13002, errMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            abortWithError(13000, "video ad data is invalidate");
        }
    }

    /**
     * Boxes the array into a new list in the same order; a null array, meaning an absent extra,
     * gives an empty list, so addAll in onCreate needs no null check.
     */
    private static List<Float> toFloatList(float[] floatArray) {
        List<Float> result;
        if (floatArray == null) {
            result = new ArrayList<>();
        } else {
            result = new ArrayList<>(floatArray.length);
            for (float value : floatArray) {
                result.add(value);
            }
        }
        return result;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A resume is reported when the video is still playing or was paused by onPause; only the
        // paused case needs an explicit start.
        if(videoView.isPlaying() || this.paused) {
            if(this.paused) {
                videoView.start();
                this.paused = false;
            }

            AdEvent adEvent = new AdEvent(AdEventType.AdVideoResume);
            adEvent.addParams(this.getPlaybackInfo());
            this.onAdEvent(adEvent);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only a playing video is paused; the pause event goes out first, and the flag tells
        // onResume to restart playback.
        if(videoView.isPlaying()) {
            AdEvent adEvent = new AdEvent(AdEventType.AdVideoPause);
            adEvent.addParams(this.getPlaybackInfo());
            this.onAdEvent(adEvent);
            videoView.pause();
            this.paused = true;
        }

    }

    @Override
    public void onPrepared(MediaPlayer mp, int duration, int videoWidth, int videoHeight) {
        LOG.debug("MediaPlayer.onPreparedListener.onPrepared()  duration:%s  width:%s  height:%s", duration, videoWidth, videoHeight);
        // Once prepared, AdVideoPlaySucc is reported and PlaybackProgressTask is posted to run on
        // the video view's thread.
        sendAdEvent(AdEventType.AdVideoPlaySucc);
        videoView.post(new PlaybackProgressTask(this));
    }

    /**
     * Snapshot of the player position as strings. At 15300 ms of 30000, percent is 15300/30000 =
     * 0.51 and second is round(15.3) = 15; at 15500 ms, second rounds up to 16. offset_type is
     * always normal here.
     */
    private Map<String, String> getPlaybackInfo() {
        int currentPosition = videoView.getCurrentPosition();
        int duration = videoView.getDuration();
        // The float cast keeps the fraction; integer division would give 0 until the very end.
        float percent = (float) currentPosition / duration;
        int second = Math.round(currentPosition / 1000.0F);

        Map<String, String> playbackInfo = new HashMap<>();
        playbackInfo.put("currentPosition", String.valueOf(currentPosition));
        playbackInfo.put("duration", String.valueOf(duration));
        playbackInfo.put("percent", String.valueOf(percent));
        playbackInfo.put("second", String.valueOf(second));
        playbackInfo.put("offset_type", "normal");
        return playbackInfo;
    }

    /**
     * Takes one snapshot, parses its percent and whole second back from the map's strings, and
     * hands them with the map to ProgressReportTask on a background thread, so the numbers checked
     * match the numbers sent.
     */
    final void reportProgress() {
        Map<String, String> playbackInfo = getPlaybackInfo();
        float percent = Float.valueOf(playbackInfo.get("percent"));
        float second = Float.valueOf(playbackInfo.get("second"));

        TaskExecutor.execute(new ProgressReportTask(this, TaskMode.BACKGROUND, percent, playbackInfo, second));
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        LOG.debug("VideoView.OnInfoListener.onInfo() what:%s extra:%s", what, extra);
        // Buffering end or the first rendered frame hides the loading view; any other info code
        // shows it. Both branches return false.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END || what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            loadingView.setVisibility(View.GONE);
            return false;
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LOG.debug("MediaPlayer.onCompletionListener.onCompletion()");
        // Emptying the layout also removes the video container, so the template page, when
        // present, becomes the only child.
        adLayout.removeAllViews();
        boolean webViewShow = false;
        // A final progress report goes out before the completion event.
        reportProgress();

        sendAdEvent(AdEventType.AdVideoPlayComplete);
        // With a built page, it is added and its onWebViewShown JS callback fires; without one,
        // AdClose is sent, which finishes the activity through onAdEvent.
        if (webView != null) {
            adLayout.addView(webView);
            JSBridgeProvider.callbackByEvent(webView, "onWebViewShown", null);
            webViewShow = true;
        }

        if (!webViewShow) {
            sendAdEvent(AdEventType.AdClose);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LOG.debug("MediaPlayer.onErrorListener.onError() " + what + "," + extra);
        // The player's what code becomes the AdLoadFail error code, and extra goes into the
        // message; AdVideoPlayFail is sent first, then the activity finishes.
        String errMsg = "Play Video Ad Error " + extra;

        sendAdEvent(AdEventType.AdVideoPlayFail);
        notifyLoadFailure(what, errMsg);
        finish();

        return false;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each view is detached from its parent before it is destroyed and its field cleared, so
        // the null checks skip teardown that has already run.
        if (webView != null) {
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (videoView != null) {
            if (videoView.getParent() != null) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            videoView.stopPlayback();
            videoView.destroy();
            videoView = null;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed while the video plays. Once playback has stopped, a position at or
        // past the duration counts as watched and sends AdClose, which finishes the activity; an
        // earlier position sends AdVideoPlayCancel. Both cases return false, so the default back
        // handling still runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (videoView.isPlaying()) {
                return true;
            } else {
                if (videoView.getCurrentPosition() >= videoView.getDuration()) {
                    sendAdEvent(AdEventType.AdClose);
                } else {
                    sendAdEvent(AdEventType.AdVideoPlayCancel);
                    return false;
                }
                return false;
            }
        }

        return false;
    }

    /**
     * Events raised locally go through here, so each carries the playback snapshot taken at send
     * time.
     */
    void sendAdEvent(AdEventType type) {
        AdEvent adEvent = new AdEvent(type);
        adEvent.addParams(getPlaybackInfo());
        onAdEvent(adEvent);
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        /**
         * 对广告事件进行统一处理
         */
        if (adEvent.hasParam("currentPosition")) {
            // Events that already carry playback params get a fresh snapshot added at dispatch;
            // events without currentPosition pass through as they are.
            adEvent.addParams(getPlaybackInfo());
        }
        // AdReady is dropped, AdLoadFail is rebuilt by notifyLoadFailure from its code and
        // message, AdClose is posted and then finishes the activity, and any other type is posted
        // unchanged.
        switch (adEvent.getType()) {
            case AdReady:
                break;
            case AdLoadFail:
                notifyLoadFailure(adEvent.getErrorCode(), adEvent.getErrorMessage());
                break;
            case AdClose:
                postToHost(15, adEvent);
                finish();
                break;
            default:
                postToHost(15, adEvent);
                break;
        }
    }

    /**
     * Reports the failure to the host, then closes the activity.
     */
    private void abortWithError(int error, String message) {
        notifyLoadFailure(error, message);
        finish();
    }

    private void notifyLoadFailure(int error, String message) {
        // An empty or null message is replaced with a generic text.
        message = TextUtils.isEmpty(message) ? "Receive Ad Failed" : message;

        AdEvent adEvent = new AdEvent(AdEventType.AdLoadFail, error, message);
        adEvent.addParams(getPlaybackInfo());

        postToHost(15, adEvent);
    }

    /**
     * Wraps the event in a Message with what = type, arg1 = videoId and obj = event; every caller
     * here passes type 15.
     */
    private void postToHost(int type, AdEvent adEvent) {
        Message msg = new Message();
        msg.arg1 = videoId;
        msg.what = type;
        msg.obj = adEvent;
        MessageDispatcher.getInstance().dispatch(msg);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes of 2048 and above go to ActivityResultHandler; lower codes get only the
        // base handling.
        if (requestCode >= 2048) {
            ActivityResultHandler.handle(requestCode, resultCode, data);
        }
    }
}
