/*
 * Sends the deferred login when a message is handled, using the account and password captured when
 * login() ran. It reads and replaces LoginDialog's loginRequest or altLoginRequest, chosen by
 * SwitchConstants.useAltLogin at handling time, and passes the dialog's loginCallback.
 */
package com.yx116.layout.account2;

import android.os.Handler;
import android.os.Message;

import com.yx116.layout.account.LoginLoader;
import com.yx116.layout.account.LoginTask;
import com.yx116.layout.constant.SwitchConstants;

/**
 * 登录任务的Handler
 */
class LoginTaskHandler extends Handler {
    final LoginDialog loginDialog;
    final String account;
    final String password;

    /**
     * Handler's no-argument constructor binds it to the Looper of the creating thread, here the
     * one running login() from a click.
     */
    LoginTaskHandler(LoginDialog loginDialog, String account, String password) {
        this.loginDialog = loginDialog;
        this.account = account;
        this.password = password;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // 向服务器发送登录请求
        if (SwitchConstants.useAltLogin) {
            //如果上一次登录还没返回结果,则取消上一次请求
            if(loginDialog.loginRequest != null){
                // A request still held from an earlier login is cancelled before the new one is
                // stored, so at most one request of each kind is tracked.
                loginDialog.loginRequest.cancelLoad();
            }
            loginDialog.loginRequest = new LoginLoader(loginDialog.mContext);
            loginDialog.loginRequest.login(account, password, loginDialog.loginCallback);
        } else {
            if(loginDialog.altLoginRequest != null){
                loginDialog.altLoginRequest.cancel();
            }
            loginDialog.altLoginRequest = new LoginTask(loginDialog.mContext);
            loginDialog.altLoginRequest.login(account, password, loginDialog.loginCallback);
        }
    }
}
