/*
 * Dismiss listener that showAction attaches; when the confirm-exit dialog closes it calls
 * dismissAction, clearing the action slot. Its Boolean.FALSE block never runs.
 */
package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

class ActionDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    ActionDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissAction();
    }
}
