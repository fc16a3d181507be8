/*
 * Cancel-button handler for the LoginTask auto-login prompt: it stops the pending automatic login
 * and the running task, dismisses the prompt and shows the countdown dialog instead.
 */
package com.yx116.layout.data;

import android.app.Activity;
import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.LoginTask;
import com.yx116.layout.dialog3.DialogManager;

import java.util.Timer;

final class PhoneCancelClickListener implements View.OnClickListener {

	final Timer timer;
	final LoginTask client;
	final Activity activity;
	
	PhoneCancelClickListener(Timer timer, LoginTask client, Activity activity) {
		this.timer = timer;
		this.client = client;
		this.activity = activity;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onClick(View v) {
		// The null checks let it run with either the timer or the task absent.
		if (timer != null) {
			timer.cancel();
		}
		if (client != null) {
			client.cancel();
		}
		DialogManager.getInstance().dismissTwoButtons();
		DialogManager.getInstance().showCountdown(activity);
	}
}
