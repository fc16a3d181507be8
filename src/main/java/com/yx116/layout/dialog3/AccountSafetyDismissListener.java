package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Clears the accountSafety slot whenever the account safety dialog closes, so isAccountSafetyShowing returns false
 * afterward.
 */
class AccountSafetyDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    /**
     * Boolean.FALSE unboxes to false, so the print below never runs; only the AntilazyLoad
     * reference remains.
     */
    AccountSafetyDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissAccountSafety();
    }
}
