/*
 * Result callback for the delayed login from PhoneLoginHandler: it always dismisses the two-button
 * prompt, and for any code other than 1 it reopens the loading dialog with the handler's stored
 * credentials.
 */
package com.yx116.layout.data;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;

class PhoneLoginCallback implements ActionCallBack {

	final PhoneLoginHandler owner;
	PhoneLoginCallback(PhoneLoginHandler owner) {
		this.owner = owner;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onActionResult(int actionResult, Object actionResultObj) {
		DialogManager.getInstance().dismissTwoButtons();
		if (actionResult != 1) {
			DialogManager.getInstance().showLoading(owner.activity, owner.username, owner.password);
		}
	}
}
