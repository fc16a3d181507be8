/*
 * Stops the get-code countdown in UpdatePwdDialog when sending the verification code does not
 * succeed, so the user can request another code; on success the countdown keeps running.
 */
package com.yx116.layout.dialog2;

import com.yx116.layout.callback.function.ActionCallBack;

class CodeTimerStopCallBack implements ActionCallBack {
    final UpdatePwdDialog dialog;

    CodeTimerStopCallBack(UpdatePwdDialog dialog) {
        this.dialog = dialog;
    }

    public void onActionResult(int status, Object result) {
        if (status != 1) {
            dialog.getCodeView.stopRun();
        }
    }
}
