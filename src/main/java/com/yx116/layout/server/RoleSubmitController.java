/*
 * Runs the role-info submission, one at a time. submitRoleInfo stores the listener, cancels an
 * unfinished earlier task and starts a RequestTask around RoleSubmitCallBack, which reads callBack
 * when the server answers.
 */
package com.yx116.layout.server;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

/**
 * 深度游戏角色信息提交
 * 
 */
public class RoleSubmitController extends BaseControl {
	private RequestTask submitTask;
	ActionCallBack callBack;

	public RoleSubmitController(Context mContext) {
		super(mContext);
		if (false) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void submitRoleInfo(final String userName,
			final String level, final String role,
			final String server, final String serverName,
			final ActionCallBack callBack) {
		this.callBack = callBack;
		cancelTask();
		submitTask = new RequestTask(mContext, new RoleSubmitCallBack(this, userName, level, role, server, serverName));
		// On Honeycomb and later the thread pool executor keeps this submission from queueing
		// behind other AsyncTasks.
		if (DeviceUtils.isHoneycombOrLater()) {
			submitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			submitTask.execute();
		}
	}

	public void cancelTask() {

		if (submitTask != null
				&& submitTask.getStatus() != AsyncTask.Status.FINISHED) {
			submitTask.onCancel();
		}
	}
}
