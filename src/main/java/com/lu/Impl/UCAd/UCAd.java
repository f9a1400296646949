/*
 * Connects ad commands dispatched by the host to the SDK's interstitial and banner ads. The
 * constructor stores the activity and initializes UCAdSDK from the host's parameters, and the ad
 * IDs are then read from that singleton. Interstitials load through loadAd and are shown as soon
 * as mAdListener receives a controller. Banners load into a hidden, non-focusable container added
 * to the window at bottom centre. The container becomes visible when mbAdListener reports ready,
 * and the banner is reloaded after each close. destroyAd cancels the interstitial and takes that
 * container out of the window.
 */
package com.lu.Impl.UCAd;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewManager;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.alletia.nga.NGASDK;
import cn.alletia.nga.NGASDKFactory;
import cn.alletia.nga.properties.NGABannerController;
import cn.alletia.nga.properties.NGABannerListener;
import cn.alletia.nga.properties.NGABannerProperties;
import cn.alletia.nga.properties.NGAInsertController;
import cn.alletia.nga.properties.NGAInsertListener;
import cn.alletia.nga.properties.NGAInsertProperties;
import cn.alletia.nga.properties.NGAdController;

import com.zaxfair.unisdk.IAd;
import com.zaxfair.unisdk.UniSDK;
import com.zaxfair.unisdk.UnityActivity;

import org.json.JSONObject;

public class UCAd implements IAd {

    /**
     * Initialization runs on each construction and has to come before any load, because loadAd and
     * loadBannerAd read appId and the slot IDs from UCAdSDK.
     */
    public UCAd(Activity context) {
        this.context= context;
        UCAdSDK.getInstance().initSDK(context, UniSDK.getInstance().getSDKParams());
    }




    //广告类
    private NGAInsertProperties mProperties;
    /**
     * Interstitial controller from the latest ready callback; destroyAd cancels it and clears it.
     */
    private NGAInsertController mController; //返回的广告
    //分发消息
    @Override
    public void dispatchEvent(String moduleName, String funName, JSONObject data) {
        // Only module "Ad" with showInterstitialAd or showBannerAd triggers a call, on
        // UnityActivity.Instance; other function names are ignored. Any exception, including one
        // from a null name, is caught and ignored.
        try {

            if(moduleName.equals(UCAdSDK.ModuleName)) {
                if (funName.equals("showInterstitialAd")) {
                    UnityActivity.Instance.showInterstitialAd();
                } else if (funName.equals("showBannerAd")) {
                    UnityActivity.Instance.showBannerAd();
                }  else if (funName.equals("hideBannerAd")) {
                }
            }
        } catch (Exception e) {
        }
    }
    NGAInsertListener mAdListener = new NGAInsertListener() {
        @Override
        public void onRequestAd() {
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T t) {
            // The ready controller is stored for destroyAd and shown at once.
            mController = (NGAInsertController)t ;
            mController.showAd() ;

        }

        @Override
        public void onErrorAd(int i, String s) {
        }

        @Override
        public void onCloseAd() {
        //关闭广告
        }

        @Override
        public void onClickAd() {

        }

        @Override
        public void onShowAd() {
// 广告展示成功
        }
    };

    public void destroyAd(Activity activity) {
        // Cancels and then closes the interstitial, and drops the reference so a second call
        // leaves it alone.
        if(mController!=null )
        {
            mController.cancelAd() ;
            mController.closeAd() ;
            mController = null ;
        }
        // The banner container leaves the window so it does not outlive the activity.
        if(mBannerView!=null&&mBannerView.getParent()!=null) {
            mWindowManager.removeView(mBannerView);
        }
    }
    /**
     * Activity from the constructor; every ad load and the banner's window manager use it.
     */
    private Activity context;
    @Override
    public  void hideBannerAd() {
    }
    @Override
    public  void showBannerAd() {
        // Only starts a load; the banner becomes visible later, when mbAdListener reports ready.
        loadBannerAd(context);
    }

    @Override
    public void showInterstitialAd() {
        loadAd(context);
    }

    @Override
    public void showVideoAd() {

    }
    private NGABannerController mbController; //返回的广告
    /**
     * Window-level container the banner renders into; each loadBannerAd replaces it.
     */
    private RelativeLayout mBannerView;
    /**
     * Set in loadBannerAd together with mBannerView, so it is always set whenever the container is
     * attached and needs removing.
     */
    private ViewManager mWindowManager;
    private NGABannerProperties mbProperties;
    private void loadAd(final Activity activity)
    {
        // Each interstitial request builds new properties from the app and interstitial IDs.
        mProperties = new NGAInsertProperties(activity
                , UCAdSDK.getInstance().appId
                , UCAdSDK.getInstance().interstitialId
                , null);
        mProperties.setListener(mAdListener);
        NGASDK sdk = NGASDKFactory.getNGASDK();
        sdk.loadAd(mProperties);

    }

    private void loadBannerAd(final Activity activity)
    {
        // A previous container that is still attached is removed first, so repeated loads and
        // reloads after a close never stack banners in the window.
        if(mBannerView!=null&&mBannerView.getParent()!=null) {
            mWindowManager.removeView(mBannerView);
        }
        mBannerView = new RelativeLayout(activity);
        // Wraps its content at bottom centre; FLAG_NOT_FOCUSABLE leaves key input with the
        // activity window beneath.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.addView(mBannerView, layoutParams);
        mbProperties = new NGABannerProperties(activity
                , UCAdSDK.getInstance().appId
                , UCAdSDK.getInstance().bannerId
                , mBannerView);
        mbProperties.setListener(mbAdListener);

        NGASDK sdk = NGASDKFactory.getNGASDK();
        sdk.loadAd(mbProperties);
        // The container stays hidden until a controller is ready, even though it is already in the
        // window.
        mBannerView.setVisibility(View.GONE);
    }
    private void showBannerAd(final Activity activity)
    {
        // Does nothing without a ready controller; otherwise it shows the ad and reveals its
        // container.
        if(mbController!=null) {
            mbController.showAd();
            mBannerView.setVisibility(View.VISIBLE);
        }
    }

    NGABannerListener mbAdListener = new NGABannerListener() {
        @Override
        public void onRequestAd() {
        }

        @Override
        public <T extends NGAdController> void onReadyAd(T t) {

            // A null controller leaves the container hidden until another load succeeds.
            mbController = (NGABannerController)t ;
            if(mbController!=null)
            {
                showBannerAd(context) ;
            }
        }

        @Override
        public void onErrorAd(int i, String s) {
        }

        @Override
        public void onCloseAd() {
            //关闭广告
            mbController = null ;
            // After a close the controller is dropped, the container is hidden and a new banner is
            // requested at once into a new container.
            mBannerView.setVisibility(View.GONE);
            loadBannerAd(context) ;

        }

        @Override
        public void onClickAd() {

        }

        @Override
        public void onShowAd() {
// 广告展示成功
        }
    };
}
