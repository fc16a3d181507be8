/*
 * Full-screen dialog that shows a titled web page, with its behaviour split across small helper
 * classes that read its package-visible fields. DialogWebViewClient sets Referer and reloadURL and
 * drives refreshLayout. JsInterface, exposed to scripts as obj, posts to handler, and
 * ReloadHandler loads reloadURL back into mWebView. onCreate inflates the layout, applies default
 * web settings and starts loading url, then installs the listeners and clients. Closing, by the
 * close image or by a cancel, goes through DialogManager.dismissWebPage.
 */
package com.yx116.layout.dialog2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseFullScreenDialog;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.dialog3.WindowOverlayManager;
import com.yx116.layout.util.WebSettingsUtils;

import java.net.URL;

public class WebViewDialog extends BaseFullScreenDialog {
    /**
     * Empty until DialogWebViewClient intercepts its first URL and sets this to that URL's scheme
     * and host.
     */
    String Referer = "";
    String reloadURL;
    private View contentView;
    private ImageView imgClose;
    private TextView tvTtitle;
    WebView mWebView;
    SwipeRefreshLayout refreshLayout;
    private String title;
    private String url;
    /**
     * Created in the constructor on the creating thread's looper, so reload requests from
     * JavaScript are handled on that thread.
     */
    protected Handler handler;
    public WebViewDialog(Context mcContext, String title, String url) {
        super(mcContext);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        handler = new ReloadHandler(this);
        this.title = title;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = ResourceReflector.getInstance(mContext).inflateLayout("yl_game_and_lbcz_layout");
        initView();
        initData();
        initListener();
        setContentView(contentView);
    }

    private void initView() {
        imgClose = (ImageView) ResourceReflector.getInstance(mContext).findView(contentView, "win_close");
        tvTtitle = (TextView) ResourceReflector.getInstance(mContext).findView(contentView, "win_title");
        mWebView = (WebView) ResourceReflector.getInstance(mContext).findView(contentView, "win_bbs_web");
        refreshLayout = (SwipeRefreshLayout) ResourceReflector.getInstance(mContext).findView(contentView, "win_swipe");
        imgClose.setVisibility(View.VISIBLE);
        tvTtitle.setText(title);
        WebSettingsUtils.applyDefaultSettings(mWebView.getSettings());
    }

    private void initData() {
        mWebView.loadUrl(url);
    }

    private void initListener() {
        setOnCancelListener(new WebCancelListener(this));
        refreshLayout.setOnRefreshListener(new WebRefreshListener(this));
        imgClose.setOnClickListener(new WebCloseListener(this));
        mWebView.addJavascriptInterface(new JsInterface(this), "obj");
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new DialogWebViewClient(this));
    }
    final boolean isPaymentUrl(String url) {
        // Matching ignores case. Above SDK 23 the two words may also appear apart, as in
        // platformapi/x/startapp.
        if (url.toLowerCase().contains("platformapi/startapp")) {
            return true;
        }
        if (Build.VERSION.SDK_INT > 23) {
            if (url.toLowerCase().contains("platformapi") && url.toLowerCase().contains("startapp")) {
                return true;
            }
        }
        return false;
    }
    public String getHostName(String url) {
        String head = null;
        try {
            URL url1 = new URL(url);
            String host = url1.getHost();
            int index = url.indexOf("://");
            if (index != -1)
                head = url.substring(0, index + 3);
            url = head + host;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Showing this page clears every view that WindowOverlayManager has placed.
        WindowOverlayManager.getInstance().removeAllViews();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
