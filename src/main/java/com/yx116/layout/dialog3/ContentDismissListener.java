/*
 * Dismiss listener that showClickable attaches; on close it calls dismissClickable, which nulls
 * the clickable slot so the next showClickable builds a new NormalDialog.
 */
package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

class ContentDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    ContentDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissClickable();
    }
}
