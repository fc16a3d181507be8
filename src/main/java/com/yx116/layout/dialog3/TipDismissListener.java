package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Clears the search slot whenever the bind safety dialog closes, so isSearchShowing returns false
 * afterward.
 */
class TipDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    TipDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissSearch();
    }
}
