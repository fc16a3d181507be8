package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Dismiss listener that tells the owning manager the gift key dialog has closed.
 */
class GiftKeyDismissListener implements DialogInterface.OnDismissListener{

	final DialogManager owner;
	GiftKeyDismissListener(DialogManager owner) {
		this.owner = owner;
		if (Boolean.FALSE) System.out.println(AntilazyLoad.class);
	}

	/**
	 * Runs after cancels too, since a cancelled dialog is dismissed as well.
	 */
	public void onDismiss(DialogInterface dialog) {
		owner.dismissGiftKey();
	}

}
