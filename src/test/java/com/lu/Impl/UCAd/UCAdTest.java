/*
 * Robolectric tests of the UCAd module, run through a started UnityActivity. Ad commands go in
 * through dispatchEvent, posted callbacks run when the main looper idles, and results are read
 * from dialogs, window views and logs. The tests check that the interstitial and banner show, that
 * destroyAd clears both, and that a closed banner is reloaded. They also check that nothing shows
 * without an appId or for another module name.
 */
package com.lu.Impl.UCAd;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaxfair.unisdk.SDKParams;
import com.zaxfair.unisdk.UniSDK;
import com.zaxfair.unisdk.UnityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UCAdTest {

    /**
     * Sets the ids in the shared SDK params before building the activity, because
     * noAdWithoutAppIdNorForAnotherModule expects the init result to be logged during creation.
     */
    private static UnityActivity startGame(String appId) {
        SDKParams params = UniSDK.getInstance().getSDKParams();
        params.put("uc_ad_appId", appId);
        params.put("uc_ad_bannerId", "banner-1");
        params.put("uc_ad_interstitialId", "insert-1");
        return Robolectric.buildActivity(UnityActivity.class).setup().get();
    }

    /**
     * Finds the banner as the only RelativeLayout among all window views. It gives null when there
     * is none, and a second one fails the test.
     */
    private static RelativeLayout bannerContainer() {
        RelativeLayout banner = null;
        for (View view : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (view instanceof RelativeLayout) {
                assertNull("a second banner container", banner);
                banner = (RelativeLayout) view;
            }
        }
        return banner;
    }

    @Test
    public void interstitialIsShownWhenReadyAndDestroyAdClosesItAndTheBanner() {
        UnityActivity game = startGame("app-1");
        game.ad.dispatchEvent("Ad", "showInterstitialAd", null);
        game.ad.dispatchEvent("Ad", "showBannerAd", null);
        // Idling runs the ready callbacks posted to the main looper, so the ads show.
        shadowOf(getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((UCAd) game.ad).destroyAd(game);
        assertFalse(dialog.isShowing());
        // Banner removal is expected to go through the main looper, hence the idle before the
        // check.
        shadowOf(getMainLooper()).idle();
        assertNull(bannerContainer());
    }

    @Test
    public void bannerIsShownAtTheBottomAndReloadedWhenItCloses() {
        UnityActivity game = startGame("app-1");
        game.ad.dispatchEvent("Ad", "showBannerAd", null);
        shadowOf(getMainLooper()).idle();

        RelativeLayout banner = bannerContainer();
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) banner.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(View.VISIBLE, banner.getVisibility());
        TextView ad = (TextView) banner.getChildAt(0);
        assertEquals("Ad", ad.getText().toString());

        // A tap closes the banner: the container is hidden at once, and a new one appears only
        // after the looper runs.
        ad.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        shadowOf(getMainLooper()).idle();
        RelativeLayout reloaded = bannerContainer();
        assertNotSame(banner, reloaded);
        assertEquals(View.VISIBLE, reloaded.getVisibility());
        assertEquals(1, reloaded.getChildCount());
    }

    @Test
    public void noAdWithoutAppIdNorForAnotherModule() {
        UnityActivity game = startGame("");
        // An empty appId must fail initialisation, and the failure is logged under the tag
        // onCreate.
        assertTrue(ShadowLog.getLogsForTag("onCreate").get(0).msg.startsWith("init fail"));
        game.ad.dispatchEvent("Ad", "showInterstitialAd", null);
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        game = startGame("app-1");
        // A command for any module other than Ad must be ignored.
        game.ad.dispatchEvent("Video", "showInterstitialAd", null);
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
