package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Clears the grid slot whenever the pay record dialog closes, so isGridShowing returns false
 * afterward.
 */
class PickerDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    PickerDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissGrid();
    }
}
