/*
 * Shows game-center pages in a WebView with a title bar that shows the page title. Link clicks are
 * split up in shouldOverrideUrlLoading: ".apk" links go to an external viewer, "search_result"
 * links load in place, and all other links open a new instance of this screen through
 * IntentNavigator. Game pages on the same host as the starting URL get the user's game token
 * added. A failed load shows a bundled error page, and a page can ask through the "obj" bridge to
 * reload the URL that failed. The WebView is paused, resumed and destroyed along with the
 * activity.
 */
package com.yx116.layout.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yx116.layout.base.BaseActivity;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.IntentNavigator;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.LogUtils;
import com.yx116.layout.util.WebSettingsUtils;

/**
 * 游戏中心WebView
 */
public class YXWebGameCenterActivity extends BaseActivity implements
		View.OnClickListener {
	private View contentView;

	private View titleBar;

	private ImageView ivBack;

	TextView tvTitle;

	WebView webView;

	private LinearLayout layoutContent;

	/**
	 * Set only in onReceivedError and read when a page asks to reload.
	 */
	String reloadURL;// 错误加载的URL页面

	private void initView() {
		titleBar = ResourceReflector.getInstance(this).findView(contentView, "win_bar") ;
		ivBack = (ImageView)ResourceReflector.getInstance(this).findView(contentView, "win_back") ;
		tvTitle = (TextView)ResourceReflector.getInstance(this).findView(contentView, "win_title") ;
		webView = (WebView)ResourceReflector.getInstance(this).findView(contentView, "frag_card_webview") ;
		layoutContent = (LinearLayout) ResourceReflector.getInstance(this).findView(contentView, "layout_content");
		titleBar.setVisibility(View.VISIBLE);
		ivBack.setVisibility(View.VISIBLE);
		tvTitle.setVisibility(View.VISIBLE);

		WebSettingsUtils.applyDefaultSettings(webView.getSettings());

		// Focus lets the page take keyboard input.
		webView.requestFocus();
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

	}

	/**
	 * Starting URL from the "url" extra; isGameCenterHost compares links against its host.
	 */
	private String gameURL;

	private void initListener() {
		ivBack.setOnClickListener(this);
		webView.addJavascriptInterface(new InJavaScriptLoacalObj(), "obj");
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {

				super.onProgressChanged(view, newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				// The title bar follows the title of whatever page is loaded.
				tvTitle.setText(title);
			}
		});

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, final String url,
					Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {// 当用户点击网页上的链接，需要重新载入其它的网页时会回调这个函数
				// The WebView cannot install a package, so the link is handed to the system and
				// true stops the load.
				if (url.endsWith(".apk")) {
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
					return true;
				} else {
					if (url.contains("search_result")) {
						LogUtils.logOutData("2-游戏资讯页面URL：" + url);
						view.loadUrl(url);
					} else {
						String gameUrl = null;
						String gameId = null;
						if(url.indexOf("/game/")!=-1){
							// For ".../game/123.html" this gives "123". Only the text after the
							// first "/game/" and before its first dot is used; a link ending in
							// "/game/" keeps its empty last part.
							gameId = url.split("/game/", -1)[1].split("\\.")[0];
						}
						
						if (gameId != null && gameId.matches("^[0-9]*$") && isGameCenterHost(url)) {
							if (!TextUtils.isEmpty(LoginManager.getUserInfo().getGameToken())) {
								// A URL that already has a query gets the token as one more
								// parameter.
								gameUrl = url + (url.contains("?") ? "&" : "?") + "Token="+ LoginManager.getUserInfo().getGameToken();
							} else {
								gameUrl = url;
							}
						} else {
							gameUrl = url;
						}
						LogUtils.logOutData("1-游戏资讯页面URL：" + gameUrl);
						// Links that are neither ".apk" nor "search_result" always open a new
						// screen instead of loading here, so the back button returns to this page.
						IntentNavigator.startWebGameCenter(YXWebGameCenterActivity.this,
								gameUrl);
					}
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) { // 出错处理若网络断开连接等
				super.onReceivedError(view, errorCode, description, failingUrl);
				reloadURL = failingUrl;
				view.loadUrl("file:///android_asset/yx116error.html");
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views are looked up in the inflated tree before it is set as the content view, which
		// works because findView searches contentView directly.
		contentView =  ResourceReflector.getInstance(this).inflateLayout("yl_yx_webview") ;
		initView();
		initListener();
		initData();
		setContentView(contentView);
	}

	private void initData() {
		gameURL = getIntent().getStringExtra("url");
		webView.loadUrl(gameURL);
	}

	/**
	 * Compares the hosts without regard to case; a null URL or a missing host gives false, so no
	 * token is added.
	 */
	private boolean isGameCenterHost(String url) {
		if (gameURL == null || url == null) {
			return false;
		}
		String host = Uri.parse(url).getHost();
		String baseHost = Uri.parse(gameURL).getHost();
		return host != null && host.equalsIgnoreCase(baseHost);
	}

	@Override
	public void onClick(View v) {
		if(v == ivBack) finish();
	}

	class InJavaScriptLoacalObj {
		@JavascriptInterface
		public void reloadURL() {
			// Bridge calls come in on a background thread, so the reload is posted to the main
			// thread.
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
				webView.loadUrl(reloadURL);
				break;
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Passing pause and resume on to the WebView stops and restarts its page activity while
		// the screen is hidden.
		webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.clearFormData();
		webView.clearCache(true);
		webView.clearHistory();
		webView.clearView();
		// The view is taken out of its parent before it is destroyed.
		layoutContent.removeView(webView);
		webView.removeAllViews();
		webView.destroy();
	}

}
