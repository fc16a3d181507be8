package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Dismiss listener that tells the owning manager the real-name check dialog has closed.
 */
class RealNameAuthDismissListener implements DialogInterface.OnDismissListener{

	final DialogManager owner;
	RealNameAuthDismissListener(DialogManager owner) {
		this.owner = owner;
		if (Boolean.FALSE) System.out.println(AntilazyLoad.class);
	}

	/**
	 * Also called after a cancel, since cancelling a dialog dismisses it.
	 */
	public void onDismiss(DialogInterface dialog) {
		owner.dismissRealNameAuth();
	}

}
