/*
 * Reloads the owner's WebView on swipe-to-refresh; DialogWebViewClient clears the spinner when the
 * page finishes.
 */
package com.yx116.layout.dialog2;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

import com.ylwl.fixpatch.AntilazyLoad;

class WebRefreshListener implements OnRefreshListener {
	final WebViewDialog owner;

	WebRefreshListener(WebViewDialog owner) {
		this.owner = owner;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onRefresh() {
		owner.mWebView.reload();
	}
}
