/*
 * Dismiss listener that showProgress reattaches on each call; on close it calls dismissProgress,
 * nulling the slot so the next showProgress builds a new LoadingDialog.
 */
package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

class ProgressDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;
    ProgressDismissListener(DialogManager dm)
    {
        this.dm=dm;
        if(Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissProgress();
    }
}
