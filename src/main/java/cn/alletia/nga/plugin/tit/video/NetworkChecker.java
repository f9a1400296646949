/*
 * Refreshes the network state, then allows video only on Wi-Fi or 4G; every other type, including
 * 2G, 3G or unknown, gives false.
 */
package cn.alletia.nga.plugin.tit.video;

import cn.ninegame.library.network.NetworkState;
import cn.ninegame.library.util.NetworkTypeUtil;

final class NetworkChecker {

    static boolean isNetworkSupported() {
        NetworkState.detect();
        NetworkTypeUtil type = NetworkTypeUtil.fromValue(NetworkState.getType());
        return type == NetworkTypeUtil.WIFI || type == NetworkTypeUtil.NET_4G;
    }
}
