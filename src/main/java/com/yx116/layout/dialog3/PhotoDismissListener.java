/*
 * Dismiss listener that showChoosePhoto attaches; on close it calls dismissChoosePhoto, nulling
 * the choosePhoto slot so isChoosePhotoShowing returns false.
 */
package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

class PhotoDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    PhotoDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissChoosePhoto();
    }
}
