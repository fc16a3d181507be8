package com.yx116.layout.dialog2;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.util.ToastUtils;

/**
 * Result of the account cancellation. The account is gone on status 1, so the session ends the
 * way the account centre's logout ends it, and the game is told of the logout. A failure was
 * already shown as a toast by the canceller; the screen stays.
 */
class DeleteAccountCallBack implements ActionCallBack {
    final DeleteAccountDialog dialog;

    DeleteAccountCallBack(DeleteAccountDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onActionResult(int status, Object result) {
        // Dismissed on every status.
        DialogManager.getInstance().dismissProgress();
        if (status == 1) {
            ToastUtils.showToast("账号已注销", dialog.mContext);
            // Both the listener's dialog and the clicked view are null here, so this logout path
            // must not use either of them.
            new LogoutClickListener(null).onClick(null);
        }
    }
}
