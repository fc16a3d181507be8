package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Clears the payRecord slot whenever the pay record dialog closes, so isPayRecordShowing returns false
 * afterward.
 */
class PayRecordDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    /**
     * The block below never runs: Boolean.FALSE unboxes to false, leaving only the AntilazyLoad
     * reference.
     */
    PayRecordDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissPayRecord();
    }
}
