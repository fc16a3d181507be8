/*
 * Keeps navigation inside the WebView by loading every requested URL itself.
 */
package com.yx116.layout.widget.listener;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 链接在当前WebView里打开，不跳到外部浏览器。
 */
public class ReWebViewClient extends WebViewClient {

	public ReWebViewClient() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells WebView the URL was handled here, so it is not loaded twice.
		return true;
	}
}
