/*
 * Receives the login result: it closes the two-button dialog for every result and, for any result
 * other than 1, shows the countdown dialog again.
 */
package com.yx116.layout.account2;

import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;

/**
 * 登录结果回调
 */
class LoginResultCallback implements ActionCallBack {
    final LoginDialog loginDialog;

    LoginResultCallback(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onActionResult(int resultType, Object result) {

        DialogManager.getInstance().dismissTwoButtons();

        if (resultType != 1) {
            DialogManager.getInstance().showCountdown(loginDialog.mContext);
        }

    }

}
