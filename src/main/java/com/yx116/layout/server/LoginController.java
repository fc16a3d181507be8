/*
 * Runs the open-id login request, one at a time. login stores the listener, cancels an unfinished
 * earlier task, and starts a RequestTask wrapping LoginCallBack2, which reports through callBack.
 * The openId argument reaches the callback as its extra value.
 */
package com.yx116.layout.server;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class LoginController extends BaseControl {
	private RequestTask loginTask;
	ActionCallBack callBack;

	public LoginController(Context mContext) {
		super(mContext);
		if (false) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void login(final String userName, final String password, final String openId,
			final ActionCallBack callBack) {
		this.callBack = callBack;
		cancelTask();
		loginTask = new RequestTask(mContext, new LoginCallBack2(this, userName, password, openId));
		// The thread pool executor keeps this request from waiting behind other AsyncTasks, which
		// otherwise run one after another from Honeycomb on.
		if (DeviceUtils.isHoneycombOrLater()) {
			loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			loginTask.execute();
		}
	}

	public void cancelTask() {

		if (loginTask != null && loginTask.getStatus() != AsyncTask.Status.FINISHED) {
			loginTask.onCancel();
		}
	}

}
