// Stand-in for the game SDK layer: holds the one SDKParams.
package com.zaxfair.unisdk;

public class UniSDK {
    private static final UniSDK instance = new UniSDK();
    private final SDKParams sdkParams = new SDKParams();

    public static UniSDK getInstance() {
        return instance;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }
}
