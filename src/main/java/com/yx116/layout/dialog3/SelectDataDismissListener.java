/*
 * Dismiss listener that showSelectData attaches; on close it calls dismissSelectData, nulling the
 * selectData slot so isSelectDataShowing returns false.
 */
package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

class SelectDataDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    SelectDataDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissSelectData();
    }
}
