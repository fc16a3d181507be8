package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Dismiss listener that tells the owning manager the popup dialog has closed.
 */
class PopupDismissListener implements DialogInterface.OnDismissListener{

	final DialogManager owner;
	PopupDismissListener(DialogManager owner) {
		this.owner = owner;
		if (Boolean.FALSE) System.out.println(AntilazyLoad.class);
	}

	public void onDismiss(DialogInterface dialog) {
		owner.dismissPopup();
	}

}
