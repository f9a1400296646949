/*
 * Collects the listener and settings for a template WebView, and build then creates a fresh
 * NGAWebView, applies the JavaScript flag and registers a JSBridgeProvider under the configured
 * name. The setters must be called before build, because build reads the fields at that moment and
 * keeps those values.
 */
package cn.alletia.nga.plugin.tit.core;

import android.app.Activity;

import cn.alletia.nga.plugin.adevent.AdEventListener;
import cn.alletia.nga.plugin.tit.core.ngJsBridge.JSBridgeProvider;

public class WebViewBuilder {
    private final Activity activity;
    private AdEventListener adEventListener;
    /**
     * False unless set, so by default the page runs no JavaScript.
     */
    private boolean javaScriptEnabled;
    private String jsBridgeName;

    public WebViewBuilder(Activity activity) {
        this.activity = activity;
    }

    public void setAdEventListener(AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
    }

    public void setWebSettingsConfig(boolean javaScriptEnabled) {
        this.javaScriptEnabled = javaScriptEnabled;
    }

    public void setJsBridgeConfig(String jsBridgeName) {
        this.jsBridgeName = jsBridgeName;
    }

    public NGAWebView build() {
        NGAWebView webView = new NGAWebView(activity);
        webView.getSettings().setJavaScriptEnabled(javaScriptEnabled);
        webView.addJavascriptInterface(new JSBridgeProvider(webView, adEventListener), jsBridgeName);
        return webView;
    }
}
