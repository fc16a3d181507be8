/*
 * Stops the resend button's countdown, started in sendVerifyCode, whenever the code request
 * reports anything other than action 1; success leaves it running.
 */
package com.yx116.layout.account2;

import com.yx116.layout.callback.function.ActionCallBack;

/**
 * 发送验证码回调
 */
class ResendCodeCallback implements ActionCallBack {
    final FindPwdByPhoneDialog findPwdDialog;

    ResendCodeCallback(FindPwdByPhoneDialog findPwdDialog) {
        this.findPwdDialog = findPwdDialog;
    }

    @Override
    public void onActionResult(int action, Object result) {

        // 发送失败时停止倒计时
        if (action != 1) {
            findPwdDialog.resendCodeButton.stopRun();
        }
    }

}
