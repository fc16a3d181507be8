/*
 * Handles the negative button of NormalDialog by asking DialogManager to dismiss its clickable
 * dialog, rather than dismissing the held dialog directly.
 */
package com.yx116.layout.dialog2;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.dialog3.DialogManager;

class NormalDialogNegativeListener implements View.OnClickListener {

	final NormalDialog dialog;
	
	NormalDialogNegativeListener(NormalDialog dialog){
		this.dialog = dialog ;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onClick(View v) {
		DialogManager.getInstance().dismissClickable();
	}

}
