package com.yx116.layout.dialog2;

import android.webkit.JavascriptInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Exposed to page JavaScript under the name "obj". The error page's retry calls reloadURL().
 */
class JsInterface {
    final WebViewDialog owner;
    JsInterface(WebViewDialog owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Page scripts call in on a WebView thread, so the reload goes through the dialog's handler
     * (what 2 loads the URL that failed).
     */
    @JavascriptInterface
    public void reloadURL() {
        owner.handler.sendEmptyMessage(2);
    }
}
