/*
 * Logs the result code when the landing page opened by ClickUrlHandler returns, and ignores the
 * Intent data and any other request code.
 */
package cn.alletia.nga.plugin.tit.browser;

import android.content.Intent;

import cn.ninegame.library.log.impl.Logger;

public class ActivityResultHandler {
    static final Logger LOG = Logger.getLogger(ActivityResultHandler.class.getName());

    public static void handle(int requestCode, int resultCode, Intent data) {
        if (requestCode == ClickUrlHandler.LANDING_PAGE_REQUEST_CODE) {
            LOG.debug("landing page returned, resultCode %s", resultCode);
        }
    }
}
