package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Clears the exitGame slot whenever the exit-game dialog closes, so the next showExitGame builds a
 * new one.
 */
class ExitGameDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    ExitGameDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Runs on cancel as well as dismiss, so backing out of the dialog also clears the slot.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissExitGame();
    }
}
