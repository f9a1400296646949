/*
 * Opens a click URL through ACTION_VIEW, started for a result under LANDING_PAGE_REQUEST_CODE so
 * ActivityResultHandler can recognise its return.
 */
package cn.alletia.nga.plugin.tit.browser;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class ClickUrlHandler {
    public static final int LANDING_PAGE_REQUEST_CODE = 2048;

    public interface Callback {
        void startActivityForResult(Intent intent, int requestCode);
    }

    public static void open(String url, Callback callback) {
        // A null or empty URL starts nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        callback.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), LANDING_PAGE_REQUEST_CODE);
    }
}
