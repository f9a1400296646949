/*
 * One callback receives each AdEvent, and JSBridgeProvider calls it on the main thread.
 */
package cn.alletia.nga.plugin.adevent;

public interface AdEventListener {
    void onAdEvent(AdEvent adEvent);
}
