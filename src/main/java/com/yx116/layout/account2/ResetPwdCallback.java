/*
 * Handles a password-change result for a ResetPwdDialog. Progress is always dismissed. On code 1
 * the owner's trimmed password field is saved into newPassword, dismissHint is called, and a login
 * starts with the owner's user name and that password.
 */
package com.yx116.layout.account2;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;

// 修改密码/ 重置密码回调
class ResetPwdCallback implements ActionCallBack {
    final ResetPwdDialog owner;

    ResetPwdCallback(ResetPwdDialog owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int code, Object obj) {
        DialogManager.getInstance().dismissProgress();
        if(code == 1) {
            // Reads the owner's package-private fields, which must still hold the views bound in
            // onCreateView.
            owner.newPassword = owner.etPassword.getText().toString().trim();
            DialogManager.getInstance().dismissHint();
            LoginManager.login(owner.mContext, owner.userName, owner.newPassword);
        }
    }
}
