package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Clears the depositBox slot whenever the deposit box dialog closes, so isDepositBoxShowing returns false
 * afterward.
 */
class DepositBoxDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    /**
     * Boolean.FALSE unboxes to false; the print never runs and only the AntilazyLoad class
     * reference is kept.
     */
    DepositBoxDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissDepositBox();
    }
}
