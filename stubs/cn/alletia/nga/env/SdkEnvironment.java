// Stand-in for the ad SDK's environment: the template WebView's settings.
package cn.alletia.nga.env;

public class SdkEnvironment {
    private static final SdkEnvironment instance = new SdkEnvironment();

    public static SdkEnvironment getInstance() {
        return instance;
    }

    /** Whether the template page runs JavaScript. */
    public boolean getWebSettingsConfig() {
        return true;
    }

    /** The name under which the template page finds the JS bridge. */
    public String getJsBridgeConfig() {
        return "ngJsBridge";
    }
}
