package com.yx116.layout.dialog2;

import android.os.Message;
import android.webkit.JavascriptInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Exposed to page JavaScript under the name "obj"; the error page calls reloadURL().
 */
class JsInterface {
    final WebViewDialog owner;
    JsInterface(WebViewDialog owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @JavascriptInterface
    public void reloadURL() {
        // Bridge calls come off the main thread, so loading goes through the handler.
        Message message = owner.handler.obtainMessage();
        message.what = 2;
        owner.handler.sendMessage(message);
    }
}
