/*
 * Cancel handler for the progress dialog shown during a real-name submission: it closes the
 * progress dialog and cancels the dialog's VerifyRealNameTask when one exists.
 */
package com.yx116.layout.dialog2;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.dialog3.DialogManager;

class RealNameCancelListener implements DialogInterface.OnCancelListener {

    final RealNameDialog dialog;

    RealNameCancelListener(RealNameDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onCancel(DialogInterface dialogInterface) {
        DialogManager.getInstance().dismissProgress();
        if (dialog.verifyRequest != null)
            dialog.verifyRequest.cancel();
    }
}
