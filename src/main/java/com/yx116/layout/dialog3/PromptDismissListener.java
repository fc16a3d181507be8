/*
 * Dismiss listener that showPrompt attaches; on close it calls dismissPrompt, nulling the prompt
 * slot so isPromptShowing returns false afterward.
 */
package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

class PromptDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    PromptDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissPrompt();
    }
}
