package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

/**
 * Requests the Lb balance for an account; a new call cancels a task that has not finished.
 */
public class LbBalanceRequester extends BaseControl
{
	private RequestTask task;
	ActionCallBack callback;

	public LbBalanceRequester(Context context)
	{
		super(context);
		// Never runs; only keeps a reference to AntilazyLoad
		if (Boolean.FALSE)
		{
			System.out.println(AntilazyLoad.class);
		}
	}

	public void requestLbBalance(String userName, ActionCallBack callback)
	{
		this.callback = callback;
		cancelTask();
		// userName goes into the callback, so each task uses the account it was started with.
		task = new RequestTask(mContext, new LbBalanceRequestCallback(this, userName));
		// The thread pool lets this task run in parallel with other AsyncTasks instead of waiting
		// in the serial queue.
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
