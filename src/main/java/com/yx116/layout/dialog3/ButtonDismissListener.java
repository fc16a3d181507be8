package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Clears the options slot whenever the exit-game dialog closes, so the next showOptions builds a
 * new one.
 */
class ButtonDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    ButtonDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissOptions();
    }
}
