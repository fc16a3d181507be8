package com.yx116.layout.dialog2;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;

/**
 * Result of the bind request: status 1 carries the bound phone and shows the final stage. A
 * failure was already shown as a toast by the binder; the code stage stays for another try.
 */
class BindMessageCallback implements ActionCallBack {
    final BindSafetyDialog dialog;

    BindMessageCallback(BindSafetyDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onActionResult(int status, Object result) {
        // Dismissed first, so the progress never outlives the request, whatever the status.
        DialogManager.getInstance().dismissProgress();
        if (status == 1) {
            // When status is 1, result must be the phone number String, or this cast fails.
            dialog.showVerifiedStage((String) result);
        }
    }
}
