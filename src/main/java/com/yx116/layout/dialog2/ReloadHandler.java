/*
 * Reloads the owner's WebView with owner.reloadURL, the failing URL that DialogWebViewClient
 * stored, when it receives message 2 from JsInterface. Other message codes are ignored.
 */
package com.yx116.layout.dialog2;

import android.os.Handler;
import android.os.Message;

import com.ylwl.fixpatch.AntilazyLoad;

class ReloadHandler extends Handler {
    final WebViewDialog owner;
    ReloadHandler(WebViewDialog owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                owner.mWebView.loadUrl(owner.reloadURL);
                break;
        }
    }
}
