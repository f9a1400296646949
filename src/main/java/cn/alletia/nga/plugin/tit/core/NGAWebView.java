/*
 * A WebView that also holds the ad's JSON data and content string, which JSBridgeProvider hands to
 * the page on request.
 */
package cn.alletia.nga.plugin.tit.core;

import android.content.Context;
import android.webkit.WebView;

import org.json.JSONObject;

public class NGAWebView extends WebView {
    /**
     * Null until set, and then the bridge gives the page the text "null".
     */
    private JSONObject adData;
    private String adContent;

    public NGAWebView(Context context) {
        super(context);
    }

    public JSONObject getAdData() {
        return adData;
    }

    public void setAdData(JSONObject adData) {
        this.adData = adData;
    }

    public String getAdContent() {
        return adContent;
    }

    public void setAdContent(String adContent) {
        this.adContent = adContent;
    }
}
