// Stand-in for the ad SDK's entry point: gives the one NGASDK.
package cn.alletia.nga;

public class NGASDKFactory {
    private static final NGASDK sdk = new NGASDK();

    public static NGASDK getNGASDK() {
        return sdk;
    }
}
