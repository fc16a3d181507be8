/*
 * Dismiss listener that showSelectAddress attaches; on close it calls dismissSelectAddress,
 * nulling the selectAddress slot so isSelectAddressShowing returns false afterward.
 */
package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

class SelectAddressDismissListener implements DialogInterface.OnDismissListener {
    final DialogManager dm;

    SelectAddressDismissListener(DialogManager dm) {
        this.dm=dm;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dm.dismissSelectAddress();
    }
}
