package com.yx116.layout.dialog2;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;

/**
 * Result of the SMS code request: status 1 shows the code stage; anything else stops the
 * countdown so the user can ask again.
 */
class LoadingAnimCallback implements ActionCallBack {
    final BindSafetyDialog dialog;

    LoadingAnimCallback(BindSafetyDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Status 1 is the only success. Any other value stops the countdown that SendSmsClickListener
     * started before the request.
     */
    public void onActionResult(int status, Object result) {
        if (status == 1) {
            dialog.showCodeStage();
        } else {
            dialog.getCodeButton.stopRun();
        }
    }
}
