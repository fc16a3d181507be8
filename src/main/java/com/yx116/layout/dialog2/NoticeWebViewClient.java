/*
 * Routes links clicked in the notice page. URLs ending in .apk or ?wbtype=1 open through an
 * external ACTION_VIEW intent, and every other URL loads in the notice dialog's own WebView.
 */
package com.yx116.layout.dialog2;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ylwl.fixpatch.AntilazyLoad;

class NoticeWebViewClient extends WebViewClient{
    final NoticeDialog owner;
    NoticeWebViewClient(NoticeDialog owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // endsWith is case-sensitive and checks the whole URL, so .APK, or a query string after
        // .apk, stays in the WebView.
        if (url.endsWith(".apk") || url.endsWith("?wbtype=1")) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ((NoticeDialog)owner).mContext.startActivity(intent);
        return true;
    }
    owner.mWebView.loadUrl(url);
        return true;
    }
}
