/*
 * Handles the result of the phone verification-code check, which UpdatePwdDialog starts through
 * PhoneCodeChecker for accounts with a bound phone. On success it starts the actual password
 * change for the signed-in user with the new password, reporting to the dialog's verifyCallBack.
 * On failure it only closes the progress dialog.
 */
package com.yx116.layout.dialog2;

import com.yx116.layout.account.ChangePasswordTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;

class OriginalPwdVerifyCallBack implements ActionCallBack {
    final UpdatePwdDialog dialog;

    OriginalPwdVerifyCallBack(UpdatePwdDialog dialog) {
        this.dialog = dialog;
    }

    public void onActionResult(int status, Object result) {
        if (status == 1) {
            String userName = LoginManager.getUserInfo().getUserName();
            // The new password is read from the input again at this point, so it is whatever the
            // field holds when the check returns.
            String password = dialog.newPwdInput.getText().toString();
            // Stored on the dialog so that it holds the running change task.
            dialog.verifyTask = new ChangePasswordTask(dialog.mContext);
            dialog.verifyTask.changePassword(userName, password, dialog.verifyCallBack);
        } else {
            DialogManager.getInstance().dismissProgress();
        }
    }
}
