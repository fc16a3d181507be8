package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Routes a dialog's dismiss event to DialogManager.dismissAccountCenter() on the owner it was built with.
 */
class AccountCenterDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager owner;

    AccountCenterDismissListener(DialogManager manager) {
        this.owner = manager;
        // never true; keeps a reference to AntilazyLoad for fixpatch
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Runs on every close of the dialog, cancel included, because a cancelled dialog is also
     * dismissed.
     */
    public void onDismiss(DialogInterface dialog) {
        this.owner.dismissAccountCenter();
    }
}
