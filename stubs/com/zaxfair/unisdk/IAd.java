// Stand-in for the game SDK layer's ad module interface.
package com.zaxfair.unisdk;

import org.json.JSONObject;

public interface IAd {
    void dispatchEvent(String moduleName, String funName, JSONObject data);

    void showBannerAd();

    void hideBannerAd();

    void showInterstitialAd();

    void showVideoAd();
}
