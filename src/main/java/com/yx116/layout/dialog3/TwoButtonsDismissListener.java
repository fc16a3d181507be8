/*
 * Forwards the dismiss event of the dialog it is set on to dismissTwoButtons() on the
 * DialogManager given at construction.
 */
package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

class TwoButtonsDismissListener implements DialogInterface.OnDismissListener{

	final DialogManager owner;
	TwoButtonsDismissListener(DialogManager owner) {
		this.owner = owner;
		if (Boolean.FALSE) System.out.println(AntilazyLoad.class);
	}

	public void onDismiss(DialogInterface dialog) {
		owner.dismissTwoButtons();
	}

}
