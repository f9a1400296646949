// Stand-in for the utility library's network types; NetworkState gives a type's ordinal as its value.
package cn.ninegame.library.util;

public enum NetworkTypeUtil {
    NONE("none"), NET_2G("2G"), NET_3G("3G"), NET_4G("4G"), WIFI("wifi");

    private final String name;

    NetworkTypeUtil(String name) {
        this.name = name;
    }

    public static NetworkTypeUtil fromValue(int value) {
        return values()[value];
    }

    public String getName() {
        return name;
    }
}
