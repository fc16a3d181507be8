/*
 * Receives the final password-change result for UpdatePwdDialog, whichever way the user was
 * verified. The progress dialog is always closed. On success the signed-in user's stored password
 * is updated, a success toast is shown and the password dialog is closed. On failure nothing more
 * happens, so the dialog stays open for another try.
 */
package com.yx116.layout.dialog2;

import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.util.ToastUtils;

class PwdChangeResultCallBack implements ActionCallBack {
    final UpdatePwdDialog dialog;

    PwdChangeResultCallBack(UpdatePwdDialog dialog) {
        this.dialog = dialog;
    }

    public void onActionResult(int status, Object extra) {
        DialogManager.getInstance().dismissProgress();
        if (status == 1) {
            // the signed-in user takes the new password, which the later user-info requests send
            LoginManager.getUserInfo().setPassword(dialog.newPwdInput.getText().toString());
            ToastUtils.showToast("密码修改成功", dialog.mContext);
            DialogManager.getInstance().dismissUpdatePwd();
        }
    }
}
