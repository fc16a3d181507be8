/*
 * Receives the result of a verification-code request for a RegisterPhoneDialog and calls stopRun
 * on that dialog's getPhoneCodeButton whenever the result code is not 1.
 */
package com.yx116.layout.account2;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;

class RegisterPhoneCallback implements ActionCallBack {
    final RegisterPhoneDialog owner;

    RegisterPhoneCallback(RegisterPhoneDialog owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int code, Object arg1) {
        // Only code 1 leaves the button running as requestPhoneCode started it.
        if (code != 1) {
            owner.getPhoneCodeButton.stopRun();
        }
    }
}
