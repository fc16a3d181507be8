/*
 * Starts a verification-code request for a phone number. A new call stores the new phone and
 * callback and cancels an unfinished task; VerifyCodeCallback then reads both values through this
 * object.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class VerifyCodeRequester extends BaseControl
{
	private RequestTask task;
	/**
	 * Read by VerifyCodeCallback.doInBackground when the task runs, so it has to be set before the
	 * task starts.
	 */
	String phone;
	ActionCallBack callback;

	public VerifyCodeRequester(Context context)
	{
		super(context);
		// Never runs; only keeps a reference to AntilazyLoad
		if (Boolean.FALSE)
		{
			System.out.println(AntilazyLoad.class);
		}
	}

	public void requestVerifyCode(String phone, ActionCallBack callback)
	{
		this.phone = phone;
		this.callback = callback;
		cancelTask();
		task = new RequestTask(mContext, new VerifyCodeCallback(this));
		// Honeycomb and later use the thread pool executor, so this task can run in parallel with
		// other AsyncTasks.
		if (DeviceUtils.isHoneycombOrLater())
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	public void cancelTask() {
		if ((task != null) && (task.getStatus() != AsyncTask.Status.FINISHED))
			task.onCancel();
	}
}
