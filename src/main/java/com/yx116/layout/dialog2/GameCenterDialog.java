/*
 * Full-screen dialog that shows the game center page in a WebView and opens it with the logged-in
 * user's game token as a query parameter. onCreate inflates the layout by name, looks up the
 * views, wires the helper listeners and then loads the page. The helper classes in this package
 * use the package-private fields directly: the web client switches the swipe spinner and records
 * gameUrl and reloadURL, and the refresh listener reloads the WebView. While the dialog is
 * attached, the window overlay's views are removed, and the overlay is refreshed again on detach.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseFullScreenDialog;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.WindowOverlayManager;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.LogUtils;
import com.yx116.layout.util.WebSettingsUtils;

public class GameCenterDialog extends BaseFullScreenDialog {
    WebView mWebView;
    /**
     * Last link address the web client passed to IntentNavigator, with the token added only for
     * same-host game links.
     */
    String gameUrl;
    SwipeRefreshLayout refreshLayout;
    /**
     * Address of the load that failed, saved before the local error page replaces it.
     */
    String reloadURL;
    private View contentView;
    private ImageView imgClose;
    private TextView tvTtitle;

    public GameCenterDialog(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_game_and_lbcz_layout");
        // initView must run before initListener, because the listeners are attached to the views
        // it looks up.
        initView();
        initListener();
        setContentView(contentView);
        String gameuserName = LoginManager.getUserInfo().getGameToken();
        String gameUrl = "https://api.gamehub.example";
        gameUrl = gameUrl.substring(0, gameUrl.length() - 1);
        LogUtils.logOutData("游戏中心首页URL：" + gameUrl);
        // The game token is sent as the Token query parameter, the same name the web client
        // appends to game links.
        mWebView.loadUrl(gameUrl + "?Token=" + gameuserName);
    }

    private void initView() {
        imgClose = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView, "win_close");
        tvTtitle = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "win_title");
        mWebView = (WebView) ResourceReflector.getInstance(mContext).findView(contentView, "win_bbs_web");
        refreshLayout = (SwipeRefreshLayout) ResourceReflector.getInstance(mContext).findView(contentView, "win_swipe");
        tvTtitle.setText("游戏中心");
        imgClose.setVisibility(View.VISIBLE);
        WebSettings webSettings = mWebView.getSettings();
        WebSettingsUtils.applyDefaultSettings(webSettings);
    }

    private void initListener() {
        imgClose.setOnClickListener(new GameCenterCloseListener(this));
        refreshLayout.setOnRefreshListener(new GameCenterRefreshListener(this));
        mWebView.addJavascriptInterface(new GameCenterJsBridge(this), "obj");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new GameCenterWebViewClient(this));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowOverlayManager.getInstance().removeAllViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WindowOverlayManager.getInstance().refreshOverlay(mContext);
    }
}
