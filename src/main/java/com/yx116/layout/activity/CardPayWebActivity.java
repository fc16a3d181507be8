package com.yx116.layout.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseActivity;
import com.yx116.layout.constant.UrlConstants;
import com.yx116.layout.dialog3.ActivityRegistry;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.WebSettingsUtils;

/**
 * 卡充值页面：显示下单接口返回的 html (extra "html")，结果交给 PayCenterActivity.cardPayOver。
 * The page reports its outcome through window.obj.payOver("card_pay_success" | "card_pay_fail" |
 * "card_pay_cancel"); Back reports "card_pay_cancel".
 */
public class CardPayWebActivity extends BaseActivity {

	WebView mWebView;

	private View contentView;

	public CardPayWebActivity() {
		// 永不执行，仅引用补丁库的AntilazyLoad类
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = ResourceReflector.getInstance(this).inflateLayout("yl_activity_msf_webview");
		setContentView(contentView);

		mWebView = (WebView) ResourceReflector.getInstance(this).findView(contentView, "mywebView");
		WebSettingsUtils.applyDefaultSettings(mWebView.getSettings());
		// The page reaches this object as window.obj. Renaming "obj" cuts off its payOver calls.
		mWebView.addJavascriptInterface(new CardPayJsObj(), "obj");
		mWebView.setWebViewClient(new WebViewClient());

		// The markup comes from the pay server, so its relative links resolve against it.
		mWebView.loadDataWithBaseURL(UrlConstants.payBaseUrl, getIntent().getStringExtra("html"), "text/html", "utf-8", null);
	}

	class CardPayJsObj {
		@JavascriptInterface
		public void payOver(String result) {
			// JavaScript calls arrive on a WebView thread; the result is handled on the main thread.
			handler.sendMessage(handler.obtainMessage(1, result));
		}
	}

	/**
	 * This handler belongs to the thread that builds the activity. Message 1 carries the result
	 * string as obj.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is not checked, so any message sent here is treated as a result.
			payOver((String) msg.obj);
		}
	};

	/**
	 * Closes this page and hands the result to the registered PayCenterActivity.
	 */
	void payOver(String result) {
		// finish() only schedules closing, so the rest of this method still runs.
		finish();
		// PayCenterActivity must still be registered under its class name when a result arrives.
		PayCenterActivity payCenterActivity = (PayCenterActivity) ActivityRegistry.getInstance().getActivity(PayCenterActivity.class.getName());
		payCenterActivity.cardPayOver(result);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			payOver("card_pay_cancel");
			// Returning true stops the default Back handling, because payOver already closes the
			// page.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mWebView.destroy();
	}
}
