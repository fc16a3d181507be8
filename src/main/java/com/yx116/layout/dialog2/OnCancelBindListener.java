package com.yx116.layout.dialog2;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.dialog3.DialogManager;

/**
 * Back-key cancel of the bind-phone screen: closes it like the back arrow does and hands a phone
 * bound meanwhile to the account centre.
 */
class OnCancelBindListener implements DialogInterface.OnCancelListener {
    final BindSafetyDialog dialog;

    OnCancelBindListener(BindSafetyDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onCancel(DialogInterface dialogInterface) {
        DialogManager.getInstance().dismissBindSafety();
        // A null or empty securityToken means no phone was bound while the screen was open, so the
        // account centre is left unchanged.
        if (!TextUtils.isEmpty(dialog.securityToken)) {
            DialogManager.getInstance().updateBindPhone(dialog.securityToken);
        }
    }
}
