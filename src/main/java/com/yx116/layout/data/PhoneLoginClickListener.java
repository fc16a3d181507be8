/*
 * Confirm-button handler for the LoginTask auto-login prompt from LoginManager.autoLogin: it stops
 * the pending automatic login and the running task, then swaps the prompt for the loading dialog
 * with the same credentials.
 */
package com.yx116.layout.data;

import android.app.Activity;
import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.LoginTask;
import com.yx116.layout.dialog3.DialogManager;

import java.util.Timer;

final class PhoneLoginClickListener implements View.OnClickListener {

	final Timer timer;
	final LoginTask client;
	final Activity activity;
	final String username;
	final String password;
	
	PhoneLoginClickListener(Timer timer, LoginTask client, Activity activity, String username, String password) {
		this.timer = timer;
		this.client = client;
		this.activity = activity;
		this.username = username;
		this.password = password;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Cancelling the timer keeps PhoneDelayedLoginTask from firing after the click.
		if (timer != null) {
			timer.cancel();
		}
		if (client != null) {
			client.cancel();
		}
		DialogManager.getInstance().dismissTwoButtons();
		DialogManager.getInstance().showLoading(activity, username, password);
	}
}
