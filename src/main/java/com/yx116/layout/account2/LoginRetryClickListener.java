/*
 * Retry action of the two-button dialog that LoginDialog2.doLogin shows. It stops the shared
 * Timer, cancels any request in flight and closes the two-button dialog. It then hands the account
 * and password captured at click time to DialogManager.showLoading.
 */
package com.yx116.layout.account2;

import android.view.View;

import com.yx116.layout.constant.SwitchConstants;
import com.yx116.layout.dialog3.DialogManager;

import java.util.Timer;

class LoginRetryClickListener implements View.OnClickListener {

    final Timer timer;
    final LoginDialog2 dialog;
    /**
     * These hold the trimmed values doLogin validated, so later edits to the boxes do not change
     * what is passed on.
     */
    final String account;
    final String password;

    LoginRetryClickListener(final LoginDialog2 dialog, final Timer timer,
                            final String account, final String password) {
        this.dialog = dialog;
        this.timer = timer;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onClick(View v) {
        // Cancelling the timer first stops a pending delayed start from racing with the request
        // cancellation below.
        if (timer != null) {
            timer.cancel();
        }

        // The same switch as in LoginStartHandler decides which request field could be active.
        if (SwitchConstants.useAltLogin) {
            if (dialog.loginLoader != null) {
                dialog.loginLoader.cancelLoad();
            }
        } else {
            if (dialog.loginTask != null) {
                dialog.loginTask.cancel();
            }
        }

        DialogManager.getInstance().dismissTwoButtons();
        DialogManager.getInstance().showLoading(dialog.mContext, account, password);
    }

}
