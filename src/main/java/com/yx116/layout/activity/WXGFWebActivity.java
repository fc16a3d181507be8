/*
 * Shows an H5 payment page in a WebView and reports how the payment ended to the registered
 * PayCenterActivity. onCreate reads a package-name prefix from an asset settings file, and the
 * result picks both the layout and whether the WebView is built in code. Link clicks go through
 * KeyBoardWebViewClient: the payment-app URL is handed to an external app, two fixed URLs close
 * the screen with a result, and other links are reloaded with a Referer header. A failed load
 * shows a bundled error page, and a page can ask through the "obj" bridge to reload the URL that
 * failed. The back key asks for confirmation and then reports "paying" or "cancel" based on
 * isPayed.
 */
package com.yx116.layout.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.yx116.layout.base.BaseActivity;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.ActivityRegistry;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.DeviceUtils;
import com.yx116.layout.util.LogUtils;
import com.yx116.layout.util.ToastUtils;
import com.yx116.layout.util.WebSettingsUtils;
import com.yx116.layout.widget.plugin.YLWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class WXGFWebActivity extends BaseActivity {

	WebView mWebView;

	private View contentView;

	/**
	 * Set only in onReceivedError, so it stays null until a load has failed.
	 */
	String reloadURL;// 错误加载的URL页面

	private String url;// 充值打开的URL地址

	private LinearLayout layoutContent;

	String Referer;// Referer值，每次重载时作为额外的header设置

	/**
	 * 包名是否以配置的包名开头
	 */
	private boolean isSpecailPackageName = false;

	/**
	 * Set once the payment-app URL has been launched, and never reset; it decides what the back
	 * key reports.
	 */
	boolean isPayed = false;// 是否打开了微信支付

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String packageName = this.getPackageName();
		try {
			Properties props = new Properties();
			try (InputStream in = getResources().getAssets().open("yx116_setting.ini")) {
				props.load(in);
			}
			// A missing asset file or key ends in the catch, so the flag stays false and the plain
			// layout is used.
			if (packageName.startsWith(props.get("WscsPackageName").toString())) {
				isSpecailPackageName = true;
			} else {
				isSpecailPackageName = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (isSpecailPackageName) {
			contentView =  ResourceReflector.getInstance(this).inflateLayout("yl_activity_msf_webview_2") ;
		} else {
			contentView =  ResourceReflector.getInstance(this).inflateLayout("yl_activity_msf_webview") ;
		}

		setContentView(contentView);

		url = getIntent().getStringExtra("html");
		// A null or malformed extra makes getHostName return it unchanged, which leaves Referer
		// empty until the first link click.
		Referer = getHostName(url);

		initView();
		mWebView.loadUrl(url);

	}

	private void initView() {
		layoutContent = (LinearLayout)ResourceReflector.getInstance(this).findView(contentView, "layout_msf_content") ;

		if (isSpecailPackageName) {
			// The WebView is added in code with height 0 and weight 1, so it fills whatever height
			// the layout leaves.
			mWebView = new YLWebView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);
			mWebView.setLayoutParams(params);
			layoutContent.addView(mWebView);
		} else {
			mWebView = (WebView)ResourceReflector.getInstance(this).findView(contentView, "mywebView") ;
		}

		WebSettingsUtils.applyDefaultSettings(mWebView.getSettings());

		mWebView.addJavascriptInterface(new InJavaScriptLoacalObj(), "obj");

		mWebView.setWebViewClient(new KeyBoardWebViewClient());

		mWebView.setWebChromeClient(new MyWebChromeClient());
	}

	public String getHostName(String url) {
		try {
			URL aURL = new URL(url);
			String host = aURL.getHost();
			String urlFirst = null;
			int index = url.indexOf("://");
			if (index != -1) {
				urlFirst = url.substring(0, index + 3);
			}
			url = urlFirst + host;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return url;
	}

	/**
	 * Exposed to page script as "obj".
	 */
	class InJavaScriptLoacalObj {
		@JavascriptInterface
		public void reloadURL() {
			// Bridge methods run on a WebView background thread, so the reload is posted to the
			// handler and done on the main thread.
			Message message = handler.obtainMessage();
			message.what = 2;
			handler.sendMessage(message);
		}
	}

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 2:// 重新加载
				mWebView.loadUrl(reloadURL);
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The dialog only finishes the screen once it is confirmed, and the payment screen
			// then gets a result.
			DialogManager.getInstance().showCancelableAction(this, new ActionCallBack(){

				@Override
				public void onActionResult(int actionResultMode, Object realResult) {
					finish();
					// This relies on PayCenterActivity still being registered; isPayed turns the
					// result into "paying" rather than "cancel".
					PayCenterActivity payCenterActivity = (PayCenterActivity) ActivityRegistry.getInstance().getActivity(PayCenterActivity.class.getName());
					if(isPayed){
						payCenterActivity.wxgfPayOver("wxgfh5_paying");
					}else{
						payCenterActivity.wxgfPayOver("wxgfh5_cancel");
					}
				}
				
			});
			
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWebView.clearFormData();
		mWebView.clearCache(true);
		mWebView.clearHistory();
		mWebView.clearView();
		// The view is taken out of its parent before it is destroyed.
		layoutContent.removeView(mWebView);
		mWebView.removeAllViews();
		mWebView.destroy();
	}

	class KeyBoardWebViewClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, final String url,
				Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			LogUtils.logEmpty("onPageStarted url为：" + url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {// 当用户点击网页上的链接，需要重新载入其它的网页时会回调这个函数

			if (TextUtils.isEmpty(Referer)) {
				Referer = getHostName(url);// 首次URL为null，需要立即获取重新赋值
			}

			LogUtils.logEmpty("即将跳转url为：" + url);

			// Returning true below keeps the WebView from loading this scheme; a failed launch
			// shows a toast asking the user to install WeChat.
			if (url.contains("weixin://wap/pay?")) {// 对微信支付地址单独处理
				LogUtils.logOutData("即将跳转微信支付url为：" + url);
				isPayed = true;

				try {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(url);
					intent.setData(uri);
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtils.showToast("请先安装微信",WXGFWebActivity.this);
				}

			} else if (url.equals("http://pay.example/paySuccess")) {// 支付成功
				// The screen is finished before the result is sent so the caller gets control back
				// with this page already closing.
				finish();
				PayCenterActivity payCenterActivity = (PayCenterActivity) ActivityRegistry.getInstance().getActivity(PayCenterActivity.class.getName());
				payCenterActivity.wxgfPayOver("wxgfh5_success");
			} else if (url.equals("http://pay.example/payClose")) {// 支付页面关闭
				finish();
				PayCenterActivity payCenterActivity = (PayCenterActivity) ActivityRegistry.getInstance().getActivity(PayCenterActivity.class.getName());
				payCenterActivity.wxgfPayOver("wxgfh5_paying");
			} else {
				if(DeviceUtils.getSdkVersion() == 19){
					// API 19 上交由WebView自行加载
					return false;
				}
				
				// Every link in this branch is loaded again by hand so that it carries the Referer
				// header; returning true stops the WebView's own load.
				Map extraHeaders = new HashMap();
				extraHeaders.put("Referer", Referer);
				mWebView.loadUrl(url, extraHeaders);
			}
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) { // 出错处理若网络断开连接等
			super.onReceivedError(view, errorCode, description, failingUrl);
			LogUtils.logEmpty("onReceivedError url为：" + failingUrl);
			// Saved so that obj.reloadURL() from the error page can retry this URL.
			reloadURL = failingUrl;
			view.loadUrl("file:///android_asset/yx116error.html");
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {// 证书错误时取消加载
			// Cancelling the load means pages with a bad certificate are never shown.
			handler.cancel();
		}
	}

	/**
	 * Each override only calls the default handling.
	 */
	class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			return super.onJsAlert(view, url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			return super.onJsConfirm(view, url, message, result);
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			return super.onJsPrompt(view, url, message, defaultValue, result);
		}
	}

}
