package com.yx116.layout.dialog2;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;

/**
 * Result of the password check (stage one): on status 1 the screen moves on to the phone stage.
 * A failure was already shown as a toast by the loader; the password stage stays.
 */
class BindSuccessCallback implements ActionCallBack {
    final BindSafetyDialog dialog;

    BindSuccessCallback(BindSafetyDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onActionResult(int status, Object result) {
        // Dismissed on every status, so a failed check leaves no progress on screen.
        DialogManager.getInstance().dismissProgress();
        if (status == 1) {
            // result is not used; only the status decides the move to the phone stage.
            dialog.resetPhoneStage();
        }
    }
}
