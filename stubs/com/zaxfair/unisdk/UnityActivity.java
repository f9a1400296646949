// Stand-in for the game's Unity activity (the engine is not rebuilt): creates the ad module and forwards to it.
package com.zaxfair.unisdk;

import android.app.Activity;
import android.os.Bundle;

import com.lu.Impl.UCAd.UCAd;

public class UnityActivity extends Activity {
    public static UnityActivity Instance;
    public IAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Instance = this;
        ad = new UCAd(this);
    }

    public void showInterstitialAd() {
        ad.showInterstitialAd();
    }

    public void showBannerAd() {
        ad.showBannerAd();
    }
}
