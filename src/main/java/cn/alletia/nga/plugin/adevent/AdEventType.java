/*
 * JSBridgeProvider matches names sent by the page against these constants exactly, so renaming one
 * breaks pages.
 */
package cn.alletia.nga.plugin.adevent;

public enum AdEventType {
    AdReady,
    AdLoadFail,
    AdClose,
    AdVideoPlay,
    AdVideoPlaySucc,
    AdVideoPlayFail,
    AdVideoPlayCancel,
    AdVideoPlayComplete,
    AdVideoPause,
    AdVideoResume,
    AdVideoClick,
    AdVideoProgress
}
