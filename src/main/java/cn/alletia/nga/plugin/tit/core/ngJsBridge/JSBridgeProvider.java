/*
 * Gives the template page the ad data and content, and turns event names sent by the page into
 * AdEvents for the listener. callbackByEvent goes the other way and calls the page's handler.
 */
package cn.alletia.nga.plugin.tit.core.ngJsBridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.alletia.nga.plugin.adevent.AdEvent;
import cn.alletia.nga.plugin.adevent.AdEventListener;
import cn.alletia.nga.plugin.adevent.AdEventType;
import cn.alletia.nga.plugin.tit.core.NGAWebView;

import org.json.JSONObject;

/** The template page's JS bridge; the page's function onNGAdEvent(name, data) gets the ad's events. */
public class JSBridgeProvider {
    private final NGAWebView webView;
    private final AdEventListener listener;
    /**
     * JavascriptInterface methods run on a WebView background thread, so events are posted to the
     * main looper before they reach the listener.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JSBridgeProvider(NGAWebView webView, AdEventListener listener) {
        this.webView = webView;
        this.listener = listener;
    }

    @JavascriptInterface
    public String getAdData() {
        // String.valueOf turns a missing ad into the string "null".
        return String.valueOf(webView.getAdData());
    }

    @JavascriptInterface
    public String getAdContent() {
        return webView.getAdContent();
    }

    @JavascriptInterface
    public void sendAdEvent(String type, int errorCode, String errorMessage) {
        // A name that is unknown or cased differently matches no constant and is dropped without
        // notice.
        for (AdEventType eventType : AdEventType.values()) {
            if (eventType.name().equals(type)) {
                mainHandler.post(() -> listener.onAdEvent(new AdEvent(eventType, errorCode, errorMessage)));
            }
        }
    }

    public static void callbackByEvent(WebView webView, String event, JSONObject data) {
        // The window check skips pages with no handler. The event name is JSON-quoted, and data is
        // inlined as its JSON text, or as null.
        webView.evaluateJavascript("window.onNGAdEvent && onNGAdEvent(" + JSONObject.quote(event) + ", " + data + ")", null);
    }
}
