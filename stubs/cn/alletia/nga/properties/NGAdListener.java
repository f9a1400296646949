// Stand-in for the ad SDK's ad callbacks, common to banner and insert ads.
package cn.alletia.nga.properties;

public interface NGAdListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onErrorAd(int code, String message);

    void onCloseAd();

    void onClickAd();

    void onShowAd();
}
