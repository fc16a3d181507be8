package com.yx116.layout.dialog2;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;

/**
 * Stops the code countdown of DeleteAccountDialog when the send request fails, so the user can
 * retry.
 */
class DeleteCodeCallBack implements ActionCallBack {
    /**
     * Every DeleteCodeCallBack result is tied to the dialog passed in here.
     */
    final DeleteAccountDialog dialog;

    DeleteCodeCallBack(DeleteAccountDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Only status 1 keeps the countdown running. Any other status stops it, including unknown
     * values.
     */
    public void onActionResult(int status, Object result) {
        if (status != 1) {
            dialog.getCodeView.stopRun();
        }
    }
}
