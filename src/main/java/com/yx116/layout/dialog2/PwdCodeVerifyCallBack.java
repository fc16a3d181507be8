/*
 * Handles the result of the original-password check, which UpdatePwdDialog runs through
 * UserInfoLoader for accounts without a bound phone. On success it starts the password change with
 * the new password and reports to verifyCallBack. On failure it only closes the progress dialog.
 */
package com.yx116.layout.dialog2;

import com.yx116.layout.account.ChangePasswordTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;

class PwdCodeVerifyCallBack implements ActionCallBack {
    final UpdatePwdDialog dialog;

    PwdCodeVerifyCallBack(UpdatePwdDialog dialog) {
        this.dialog = dialog;
    }

    public void onActionResult(int status, Object result) {
        if (status == 1) {
            dialog.verifyTask = new ChangePasswordTask(dialog.mContext);
            // The user name comes from LoginManager, not from the dialog, so a user must still be
            // signed in when this result arrives.
            dialog.verifyTask.changePassword(LoginManager.getUserInfo().getUserName(), dialog.newPwdInput.getText().toString(), dialog.verifyCallBack);
        } else {
            DialogManager.getInstance().dismissProgress();
        }
    }
}
