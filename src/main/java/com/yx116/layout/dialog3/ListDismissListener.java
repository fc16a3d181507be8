package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Clears the login slot whenever the update password dialog closes, so isLoginShowing returns
 * false afterward.
 */
class ListDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;
    ListDismissListener(DialogManager dm)
    {
        this.dm=dm;
        if(Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissLogin();
    }
}
