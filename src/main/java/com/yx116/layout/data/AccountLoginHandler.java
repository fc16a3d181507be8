/*
 * Runs the delayed account login on the Looper thread that built it, via the implicit Handler()
 * constructor; any message, whatever its what value, starts client.login with the stored
 * credentials.
 */
package com.yx116.layout.data;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.LoginLoader;

final class AccountLoginHandler extends Handler {

	final LoginLoader client;
	final String username;
	final String password;
	final Activity activity;
	
	AccountLoginHandler(LoginLoader client, String username, String password, Activity activity) {
		this.client = client;
		this.username = username;
		this.password = password;
		this.activity = activity;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// AccountLoginCallback reads activity, username and password back from this handler.
		client.login(username, password, new AccountLoginCallback(this));
	}
}
