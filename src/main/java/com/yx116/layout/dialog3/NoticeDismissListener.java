package com.yx116.layout.dialog3;

import android.content.DialogInterface;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Dismiss listener that tells the owning manager the notice dialog has closed.
 */
class NoticeDismissListener implements DialogInterface.OnDismissListener{

	final DialogManager owner;
	NoticeDismissListener(DialogManager owner) {
		this.owner = owner;
		if (Boolean.FALSE) System.out.println(AntilazyLoad.class);
	}

	public void onDismiss(DialogInterface dialog) {
		owner.dismissNotice();
	}

}
