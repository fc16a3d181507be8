/*
 * Cancel-button handler for the LoginLoader auto-login prompt: it stops the pending automatic
 * login and any running load, dismisses the prompt and shows the countdown dialog instead.
 */
package com.yx116.layout.data;

import android.app.Activity;
import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.LoginLoader;
import com.yx116.layout.dialog3.DialogManager;

import java.util.Timer;

final class CancelLoginClickListener implements View.OnClickListener {

	final Timer timer;
	final LoginLoader client;
	final Activity activity;
	
	CancelLoginClickListener(Timer timer, LoginLoader client, Activity activity) {
		this.timer = timer;
		this.client = client;
		this.activity = activity;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onClick(View v) {
		// The null checks let it run with either the timer or the loader absent.
		if (timer != null) {
			timer.cancel();
		}
		if (client != null) {
			client.cancelLoad();
		}
		DialogManager.getInstance().dismissTwoButtons();
		DialogManager.getInstance().showCountdown(activity);
	}
}
