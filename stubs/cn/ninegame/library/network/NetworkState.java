// Stand-in for the utility library's network state: reads the active network from ConnectivityManager.
package cn.ninegame.library.network;

import android.app.ActivityThread;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import cn.ninegame.library.util.NetworkTypeUtil;

public class NetworkState {
    private static NetworkTypeUtil type = NetworkTypeUtil.NONE;

    public static void detect() {
        ConnectivityManager cm = (ConnectivityManager) ActivityThread.currentApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            type = NetworkTypeUtil.NONE;
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            type = NetworkTypeUtil.WIFI;
        } else {
            long mask = TelephonyManager.getBitMaskForNetworkType(info.getSubtype());
            if ((mask & TelephonyManager.NETWORK_CLASS_BITMASK_2G) != 0) {
                type = NetworkTypeUtil.NET_2G;
            } else if ((mask & TelephonyManager.NETWORK_CLASS_BITMASK_3G) != 0) {
                type = NetworkTypeUtil.NET_3G;
            } else {
                type = NetworkTypeUtil.NET_4G;
            }
        }
    }

    public static int getType() {
        return type.ordinal();
    }
}
