/*
 * Runs once on the Timer's background thread and hands the login to the handler's thread by
 * sending message 1.
 */
package com.yx116.layout.data;

import android.os.Handler;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.TimerTask;

final class PhoneDelayedLoginTask extends TimerTask {
	
	final Handler handler;

	PhoneDelayedLoginTask(Handler handler) {
		this.handler = handler;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void run() {
		handler.sendEmptyMessage(1); // 执行登录操作
	}
}
