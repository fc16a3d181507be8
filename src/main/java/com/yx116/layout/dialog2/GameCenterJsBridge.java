package com.yx116.layout.dialog2;

import android.webkit.JavascriptInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Object exposed to page JavaScript as "obj"; the error page calls reloadURL().
 */
class GameCenterJsBridge {

    final GameCenterDialog dialog;

    GameCenterJsBridge(GameCenterDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @JavascriptInterface
    public void reloadURL() {
        // Bridge calls come off the main thread, so the failed URL is loaded from the WebView's.
        dialog.mWebView.post(new Runnable() {
            @Override
            public void run() {
                dialog.mWebView.loadUrl(dialog.reloadURL);
            }
        });
    }
}
