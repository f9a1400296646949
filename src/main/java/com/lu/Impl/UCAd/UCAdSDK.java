/*
 * Lazily created singleton that holds the app, banner and interstitial IDs and initializes the ad
 * SDK with them. initSDK has to run before any ad load, because that is where the IDs are read
 * from the host's SDKParams. UCAd.dispatchEvent only reacts to the module named ModuleName.
 */
package com.lu.Impl.UCAd;

import android.app.Activity;
import android.util.Log;

import cn.alletia.nga.NGASDK;
import cn.alletia.nga.NGASDKFactory;

import com.zaxfair.unisdk.SDKParams;

public class UCAdSDK {

    private static UCAdSDK instance;
    public static String ModuleName = "Ad";
    public String appId;// 游戏ID
    public String bannerId;// 广告Banner位id
    public String interstitialId;// 广告插屏位id


    public static UCAdSDK getInstance() {
        if (instance == null) {
            instance = new UCAdSDK();
        }
        return instance;
    }

    private void parseSDKParams(SDKParams sdkParams) {
        appId = sdkParams.getString("uc_ad_appId");
        bannerId = sdkParams.getString("uc_ad_bannerId");
        interstitialId = sdkParams.getString("uc_ad_interstitialId");
    }


    public void initSDK(final Activity activity, SDKParams sdkParams) {
        // The IDs are parsed first because init needs appId; both init callbacks only log the
        // outcome.
        parseSDKParams(sdkParams);
        NGASDK sdk = NGASDKFactory.getNGASDK();
        sdk.init(activity.getApplication(), appId, new NGASDK.InitCallback() {
            //初始化成功
            @Override
            public void success() {
                Log.i("onCreate", "init success");
            }

            //初始化失败
            @Override
            public void fail(Throwable throwable) {
                Log.i("onCreate", "init fail=" + throwable);
            }
        });
    }
}
