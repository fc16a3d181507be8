package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Clears the rating slot whenever the deposit box dialog closes, so isRatingShowing returns false
 * afterward.
 */
class ChoiceDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    ChoiceDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissRating();
    }
}
