/*
 * Drives page loading for WebViewDialog. It shows the swipe-refresh spinner while a page loads and
 * sends WeChat pay and payment-app URLs to other apps through intents. It loads every other URL in
 * the owner's WebView with a Referer header, except on SDK 19. The Referer is set once, from the
 * scheme and host of the first intercepted URL, and kept on the owner. A failed load stores its
 * URL in owner.reloadURL and shows a bundled error page; that page's script can ask JsInterface to
 * reload the stored URL through the owner's handler.
 */
package com.yx116.layout.dialog2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.util.DeviceUtils;
import com.yx116.layout.util.LogUtils;
import com.yx116.layout.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

class DialogWebViewClient extends WebViewClient {
	final WebViewDialog owner;

	DialogWebViewClient(WebViewDialog owner) {
		this.owner = owner;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		owner.refreshLayout.setRefreshing(true);
		LogUtils.logEmpty("onPageStarted url为：" + url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		owner.refreshLayout.setRefreshing(false);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (TextUtils.isEmpty(owner.Referer)) {
			owner.Referer = owner.getHostName(url);
			LogUtils.logEmpty("Referer:" + owner.getHostName(url));
		}
		LogUtils.logEmpty("即将跳转url为：" + url);
		if (url.contains("weixin://wap/pay?")) {
			LogUtils.logOutData("即将跳转微信支付url为：" + url);
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				// On success, control falls through to return true, so the WebView never loads the
				// weixin URL itself. If no app handles it, startActivity throws and a toast asks
				// the user to install WeChat.
				owner.mContext.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showToast("请先安装微信", owner.mContext);
				return true;
			}
		} else if (owner.isPaymentUrl(url)) {
			try {
				Intent intent = Intent.parseUri(url,
						Intent.URI_INTENT_SCHEME);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				// Clearing the component leaves the choice of target app to the system, based on
				// action, data and the browsable category.
				intent.setComponent(null);
				owner.mContext.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtils.showToast("请先安装支付宝", owner.mContext);
				return true;
			}
		} else {
		  // On SDK 19, returning false lets the WebView load the URL itself, without the added
		  // Referer header.
		  if (DeviceUtils.getSdkVersion() == 19) {
              return false;
          } else {
			  final Map<String, String> map = new HashMap<String, String>();
			  map.put("Referer", owner.Referer);
			  owner.mWebView.loadUrl(url, map);
		  }
		}
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		LogUtils.logEmpty("onReceivedError url为：" + failingUrl);
        /* 失败页面的 URL 即为重新加载的页面 */
		owner.reloadURL = failingUrl;

		/* 加载错误提示页 */
		view.loadUrl("file:///android_asset/yx116error.html");
	}

	/**
	 * Any SSL error cancels the load, so a page with a bad certificate is never shown.
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		/* error 处理 */
		handler.cancel();
	}

}
