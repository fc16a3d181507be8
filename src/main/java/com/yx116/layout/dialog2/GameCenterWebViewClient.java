/*
 * Web client for the game center WebView. It keeps the swipe spinner in step with page loads and
 * handles each link the page follows. Links ending in .apk go to the system as a view intent.
 * Every other link is passed to IntentNavigator after the dialog's gameUrl is set, and the user's
 * game token is added only for numeric game links on the current page's host. When a load fails,
 * the failing address is saved on the dialog and a bundled error page is shown.
 */
package com.yx116.layout.dialog2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.IntentNavigator;
import com.yx116.layout.util.LogUtils;

class GameCenterWebViewClient extends WebViewClient {

    final GameCenterDialog dialog;

    GameCenterWebViewClient(GameCenterDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        dialog.refreshLayout.setRefreshing(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dialog.refreshLayout.setRefreshing(false);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Because this branch and the end of the method both return true, the WebView never loads
        // the link itself.
        if (url.endsWith(".apk")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            dialog.mContext.startActivity(intent);
            return true;
        }
        if (url.indexOf("/game/") != -1) {
            String[] strArray = url.split("/game/", -1);
            // Index 1 holds the text after the first "/game/" (empty for a link ending in
            // "/game/"); a later "/game/" would split it further.
            String gameName = strArray[1];
            String gameIdUrlSplit = gameName.split("\\.")[0];
            // The star also matches an empty id, so a link ending in /game/ still counts as a game
            // link.
            String rex = "^[0-9]*$";
            if (gameIdUrlSplit.matches(rex) && isSameHost(url, view.getUrl())) {
                String token = LoginManager.getUserInfo().getGameToken();
                if (TextUtils.isEmpty(token)) {
                    dialog.gameUrl = url;
                } else {
                    // The separator depends on whether the link already has a query: a.html gets
                    // ?Token=, while a.html?x=1 gets &Token=.
                    dialog.gameUrl = url + (url.contains("?") ? "&" : "?") + "Token=" + LoginManager.getUserInfo().getGameToken();
                }
            } else {
                dialog.gameUrl = url;
            }
        } else {
            dialog.gameUrl = url;
        }
        LogUtils.logOutData("游戏中心页面跳转URL：" + url);
        IntentNavigator.startWebGameCenter(dialog.mContext, dialog.gameUrl);
        return true;
    }

    /**
     * Returns true only when both addresses are present and share the same host and scheme, each
     * compared without regard to case; a target with no host gives false.
     */
    private static boolean isSameHost(String url, String pageUrl) {
        if (url == null || pageUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        String host = target.getHost();
        return host != null
                && host.equalsIgnoreCase(page.getHost())
                && target.getScheme() != null
                && target.getScheme().equalsIgnoreCase(page.getScheme());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        dialog.reloadURL = failingUrl;
        view.loadUrl("file:///android_asset/yx116error.html");
    }
}
