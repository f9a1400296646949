package cn.alletia.nga.plugin.tit.video;

final class PlayerSetup {
    private static boolean initialized;

    static synchronized void init() {
        // Once per process; the player in use needs nothing set up beyond this flag.
        initialized = true;
    }
}
