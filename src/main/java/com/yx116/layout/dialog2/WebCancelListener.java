/*
 * Routes a cancel of WebViewDialog, such as a back press, through DialogManager.dismissWebPage, so
 * it closes the same way as the close button.
 */
package com.yx116.layout.dialog2;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.dialog3.DialogManager;

class WebCancelListener implements OnCancelListener {
	final WebViewDialog owner;
	WebCancelListener(WebViewDialog owner) {
		this.owner = owner;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		DialogManager.getInstance().dismissWebPage();
	}
}
