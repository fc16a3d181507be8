/*
 * Dismiss listener that showCancelableAction attaches; on close it calls dismissAction, clearing
 * the same action slot that ActionDismissListener clears.
 */
package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

class RetryDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    RetryDismissListener(DialogManager dm) {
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
