/*
 * Handler that starts a login for LoginDialog2 once LoginHandlerTimeoutTask messages it. Any
 * message triggers the start, because msg.what is not read.
 */
package com.yx116.layout.account2;

import android.os.Handler;
import android.os.Message;

import com.yx116.layout.account.LoginLoader;
import com.yx116.layout.account.LoginTask;
import com.yx116.layout.constant.SwitchConstants;

class LoginStartHandler extends Handler {

    final String account;
    final String password;
    final LoginDialog2 dialog;

    LoginStartHandler(final LoginDialog2 dialog,
                       String account, String password) {
        this.dialog = dialog;
        this.account = account;
        this.password = password;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // An earlier request of the selected kind is cancelled before the field is replaced. The
        // dialog therefore references one request per kind, and the retry and dismiss listeners
        // cancel the newest one.
        if (SwitchConstants.useAltLogin) {
            if (dialog.loginLoader != null) {
                dialog.loginLoader.cancelLoad();
            }
            dialog.loginLoader = new LoginLoader(dialog.mContext);
            dialog.loginLoader.login(account, password, dialog.loginCallback);
        } else {
            if (dialog.loginTask != null) {
                dialog.loginTask.cancel();
            }
            dialog.loginTask = new LoginTask(dialog.mContext);
            dialog.loginTask.login(account, password, dialog.loginCallback);
        }

    }

}
