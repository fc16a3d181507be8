/*
 * Closes WebViewDialog through DialogManager.dismissWebPage when its close image is clicked, the
 * same path a cancel takes.
 */
package com.yx116.layout.dialog2;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.dialog3.DialogManager;

class WebCloseListener implements View.OnClickListener {
	final WebViewDialog owner;

	WebCloseListener(WebViewDialog owner) {
		this.owner = owner;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onClick(View v) {
		DialogManager.getInstance().dismissWebPage();
	}
}
