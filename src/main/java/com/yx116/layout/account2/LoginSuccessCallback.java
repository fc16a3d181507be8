/*
 * Receives LoginDialog's registration result: the progress dialog is closed for every result, and
 * on 1 the countdown dialog is closed too.
 */
package com.yx116.layout.account2;

import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;

/**
 * 注册结果回调
 */
class LoginSuccessCallback implements ActionCallBack {

    final LoginDialog loginDialog;

    LoginSuccessCallback(LoginDialog loginDialog) {
        this.loginDialog = loginDialog;
    }

    @Override
    public void onActionResult(int resultType, Object result) {
        DialogManager.getInstance().dismissProgress();

        if (resultType == 1) {
            DialogManager.getInstance().dismissCountdown();

        }
    }

}
