/*
 * Handles a registration result for a RegisterSetPwdDialog. The progress indicator is dismissed
 * for every result, and dismissDatePicker is called only when the code is 1.
 */
package com.yx116.layout.account2;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;

class RegisterSetPwdCallback implements ActionCallBack {
    final RegisterSetPwdDialog owner;

    RegisterSetPwdCallback(RegisterSetPwdDialog owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int code, Object obj) {
        // Runs before the code check, so a failed registration still clears the progress shown by
        // submitRegister.
        DialogManager.getInstance().dismissProgress();
        if(code == 1) {
            DialogManager.getInstance().dismissDatePicker();
        }
    }
}
