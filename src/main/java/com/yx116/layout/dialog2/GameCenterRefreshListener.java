/*
 * Swipe-to-refresh handler for the game center: a pull reloads the dialog's current WebView page,
 * and the web client's page callbacks then turn the spinner on and off.
 */
package com.yx116.layout.dialog2;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ylwl.fixpatch.AntilazyLoad;

class GameCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final GameCenterDialog dialog;

    GameCenterRefreshListener(GameCenterDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onRefresh() {
        dialog.mWebView.reload();
    }
}
