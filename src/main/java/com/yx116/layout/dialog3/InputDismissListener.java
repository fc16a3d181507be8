package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Clears the edit slot whenever the account safety dialog closes, so isEditShowing returns false
 * afterward.
 */
class InputDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    InputDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissEdit();
    }
}
