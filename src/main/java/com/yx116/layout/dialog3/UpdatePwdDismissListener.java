package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Clears the updatePwd slot whenever the update password dialog closes, so isUpdatePwdShowing returns
 * false afterward.
 */
class UpdatePwdDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;
    UpdatePwdDismissListener(DialogManager dm)
    {
        this.dm=dm;
        if(Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * A back-key cancel leads here too, because cancelling a dialog also dismisses it.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissUpdatePwd();
    }
}
