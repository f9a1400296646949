/*
 * Robolectric tests of VideoAdActivity, started by intents that carry videoId 7, ad content, a
 * template URL and time offsets. Events reach the test through MessageDispatcher and a main-looper
 * Handler, and the media player shadow plays a 20 s video. The tests cover network checks,
 * progress offsets, pause and resume, the template page and its bridge, clicks, errors and the
 * back key.
 */
package cn.alletia.nga.plugin.tit.video;

import static android.os.Looper.getMainLooper;
import static cn.alletia.nga.plugin.adevent.AdEventType.AdVideoProgress;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import cn.alletia.nga.message.MessageDispatcher;
import cn.alletia.nga.plugin.adevent.AdEvent;
import cn.alletia.nga.plugin.tit.core.ngJsBridge.JSBridgeProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoAdActivityTest {
    /**
     * Only VIDEO has media info registered in setUp; other sources have none.
     */
    private static final String VIDEO = "https://ads.example/video.mp4";
    private static final String TEMPLATE = "https://ads.example/template.html";
    /**
     * Every non-progress event in arrival order, as received() formats it.
     */
    private final List<AdEvent> events = new ArrayList<>();
    /** The progress offsets reported; progress comes from the background, in no fixed order with the events. */
    private final List<String> offsets = new ArrayList<>();

    /**
     * The callback returns the result of add, which is true, so matched messages count as handled
     * and all others give false.
     */
    @Before
    public void setUp() {
        // Only what the host expects is kept: what 15, arg1 the videoId.
        MessageDispatcher.getInstance().register(new Handler(getMainLooper(), m -> m.what == 15 && m.arg1 == 7
                && (((AdEvent) m.obj).getType() == AdVideoProgress
                ? offsets.add(((AdEvent) m.obj).getParams().get("offset")) : events.add((AdEvent) m.obj))));
        // A 20000 ms duration with no preparation delay, so the video is ready at once and ends
        // after 20 s of shadow time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(20000, 0));
        // Wi-Fi by default so playback is allowed; tests change it before starting.
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
    }

    private static void setNetwork(int type, int subtype) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Puts one video and its click URL into the content. A null url sends content with empty data
     * instead, which the test expects to fail. setup() takes the activity through create, start
     * and resume.
     */
    private static ActivityController<VideoAdActivity> start(String url, String clickUrl, String templateUrl,
                                                             float... timeOffsets) {
        String content = "{\"data\":{\"seatbids\":[{\"videos\":[{\"url\":\"" + url + "\",\"clickUrl\":\""
                + clickUrl + "\"}]}]}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAdActivity.class)
                .putExtra("videoId", 7).putExtra("content", url == null ? "{\"data\":{}}" : content)
                .putExtra("templateUrl", templateUrl).putExtra("timeOffsets", timeOffsets);
        ActivityController<VideoAdActivity> controller = Robolectric.buildActivity(VideoAdActivity.class, intent).setup();
        // Runs the startup's background tasks and messages without advancing the clock.
        idle(Duration.ZERO);
        return controller;
    }

    private static VideoAdActivity play(String templateUrl) {
        return start(VIDEO, "https://ads.example/landing", templateUrl).get();
    }

    /** Plays on for the given time, then lets the background tasks and the messages to the host run. */
    private static void idle(Duration duration) {
        // Advances the main clock first so the player and progress polling move on. It then drains
        // the other loopers, then the main one again to deliver what they posted.
        shadowOf(getMainLooper()).idleFor(duration);
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    private List<String> received() {
        // Delivers pending messages before reading the list.
        shadowOf(getMainLooper()).idle();
        List<String> received = new ArrayList<>();
        for (AdEvent e : events) {
            // An error code of 0 prints the type alone; otherwise it prints, for example,
            // "AdLoadFail 500 template failed".
            received.add(e.getType() + (e.getErrorCode() == 0 ? "" : " " + e.getErrorCode() + " " + e.getErrorMessage()));
        }
        return received;
    }

    private String last() {
        return received().get(received().size() - 1);
    }

    @Test
    public void playsOnWifiAndLoadsTheTemplate() {
        VideoAdActivity activity = play(TEMPLATE);
        // On Wi-Fi, playback starts at once and the template page is loaded by URL.
        assertEquals(asList("AdVideoPlay", "AdVideoPlaySucc"), received());
        assertTrue(activity.videoView.isPlaying());
        assertEquals(TEMPLATE, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void abortsOnInvalidContentOrA2gNetwork() {
        assertTrue(start(null, null, null).get().isFinishing());
        // Content without videos fails with code 13000 and finishes the activity.
        assertEquals(asList("AdLoadFail 13000 video ad data is invalidate"), received());

        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        VideoAdActivity activity = play(null);
        // Index 1 because the list was not cleared; a 2G EDGE network is refused and nothing
        // plays.
        assertEquals("AdLoadFail 13002 Not Support 2G Network, Show Video Ad Error", received().get(1));
        assertFalse(activity.videoView.isPlaying());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportsEachProgressOffsetOnce() {
        // The test expects LTE to count as 4G, so the video plays.
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        start(VIDEO, "", null, 5f);
        idle(Duration.ofSeconds(11));
        // With a 20 s video and a 5 s time offset, 25% and 5 s are both reached at 5 s, with
        // percent reported first, then 50% at 10 s.
        assertEquals(asList("0.25", "5.0", "0.5"), offsets);
        idle(Duration.ofSeconds(10));
        // Ten more seconds add only 75%, at 15 s, because earlier offsets were removed and do not
        // repeat.
        assertEquals(asList("0.25", "5.0", "0.5", "0.75"), offsets);
    }

    @Test
    public void pausesAndResumesWithTheActivity() {
        ActivityController<VideoAdActivity> controller = start(VIDEO, "", null);
        controller.pause();
        // Pausing the activity pauses the video and reports it; resuming reverses both.
        assertEquals("AdVideoPause", last());
        assertFalse(controller.get().videoView.isPlaying());

        controller.resume();
        assertEquals("AdVideoResume", last());
        assertTrue(controller.get().videoView.isPlaying());
    }

    @Test
    public void showsTheTemplateAtTheEndOrCloses() {
        VideoAdActivity activity = play(TEMPLATE);
        idle(Duration.ofSeconds(21));
        assertEquals("AdVideoPlayComplete", last());
        // With a template, the finished video leaves the activity open and shows the page, whose
        // handler is called with the quoted event name.
        assertTrue(activity.webView.isAttachedToWindow());
        assertTrue(shadowOf(activity.webView).getLastEvaluatedJavascript().contains("\"onWebViewShown\""));
        assertFalse(activity.isFinishing());

        events.clear();
        activity = play(null);
        idle(Duration.ofSeconds(21));
        // Without a template, the activity closes itself after completion.
        assertEquals(asList("AdVideoPlay", "AdVideoPlaySucc", "AdVideoPlayComplete", "AdClose"), received());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void templatePageEventsReachTheAd() throws Exception {
        JSONObject ad = new JSONObject().put("title", "ad 7");
        // Stored under the intent's videoId 7 before starting; the bridge is expected to return it
        // as JSON text.
        VideoAdStore.put(7, ad);
        VideoAdActivity activity = play(TEMPLATE);
        JSBridgeProvider bridge = (JSBridgeProvider) shadowOf(activity.webView).getJavascriptInterface("ngJsBridge");
        assertEquals(ad.toString(), bridge.getAdData());

        events.clear();
        // An unknown name must produce nothing, and an error from the page is reported without
        // finishing.
        bridge.sendAdEvent("NoSuchEvent", 0, null);
        bridge.sendAdEvent("AdLoadFail", 500, "template failed");
        assertEquals(asList("AdLoadFail 500 template failed"), received());
        assertFalse(activity.isFinishing());

        // A close sent by the page finishes the activity.
        bridge.sendAdEvent("AdClose", 0, null);
        assertEquals("AdClose", last());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tapOpensTheClickUrlForResult() {
        VideoAdActivity activity = play(null);
        ((View) activity.videoView.getParent()).performClick();
        assertEquals("AdVideoClick", last());
        // The click URL opens through ACTION_VIEW for a result under the landing page code 2048.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("https://ads.example/landing", started.intent.getDataString());
        assertEquals(2048, started.requestCode);
        // RESULT_OK is -1, which ActivityResultHandler logs under its class name.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("landing page returned, resultCode -1",
                ShadowLog.getLogsForTag("cn.alletia.nga.plugin.tit.browser.ActivityResultHandler").get(0).msg);

        activity = start(VIDEO, "", null).get();
        ((View) activity.videoView.getParent()).performClick();
        assertEquals("AdVideoClick", last());
        // An empty click URL still reports the click but starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void playbackErrorFailsTheAd() {
        VideoAdActivity activity = start("https://ads.example/missing.mp4", "", null).get();
        // Only the first two events are checked: an unplayable source fails playback, then fails
        // the load with code 1.
        assertEquals(asList("AdVideoPlayFail", "AdLoadFail 1 Play Video Ad Error -1004"), received().subList(0, 2));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backIsSwallowedWhilePlayingThenCancelsOrCloses() {
        ActivityController<VideoAdActivity> controller = start(VIDEO, "", TEMPLATE);
        VideoAdActivity activity = controller.get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // While the video plays, back is consumed and sends no event.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("AdVideoPlaySucc", last());

        controller.pause();
        // Once paused, back is passed on and cancels playback.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("AdVideoPlayCancel", last());

        controller.resume();
        idle(Duration.ofSeconds(21));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // After completion with a template, back closes the ad.
        assertEquals("AdClose", last());
        assertTrue(activity.isFinishing());
    }
}
