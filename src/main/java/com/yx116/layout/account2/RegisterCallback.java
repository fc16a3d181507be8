/*
 * Result handler for RegisterDialog's registration request. The progress dialog is closed for
 * every result code. Only code 1 also clears LoginManager's stored real name and closes the wait
 * dialog.
 */
package com.yx116.layout.account2;

import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;

class RegisterCallback implements ActionCallBack {

    final RegisterDialog dialog;

    RegisterCallback(final RegisterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onActionResult(int code, Object object) {
        DialogManager.getInstance().dismissProgress();
        if (code == 1) {
            LoginManager.clearRealName();
            DialogManager.getInstance().dismissWait();
        }
    }

}
