package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Clears the bindSafety slot whenever the bind safety dialog closes, so isBindSafetyShowing returns false
 * afterward.
 */
class BindSafetyDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    /**
     * The block below never runs because Boolean.FALSE unboxes to false; only the class reference
     * is kept.
     */
    BindSafetyDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissBindSafety();
    }
}
