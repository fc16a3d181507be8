/*
 * Runs one pay-order request at a time. startPay stores the listener, cancels any unfinished task
 * and starts a RequestTask around PayCallBack2, which reads callBack when the response arrives.
 */
package com.yx116.layout.pay;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.bean.PayInfoWrapper;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.task.RequestTask;
import com.yx116.layout.util.DeviceUtils;

public class PayController extends BaseControl {
	private RequestTask payTask;
	ActionCallBack callBack;

	public PayController(Context mContext) {
		super(mContext);
		if (false) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void startPay(final PayInfoWrapper payInfo,
			final Class<?> responseClass, final ActionCallBack callBack) {
		this.callBack = callBack;
		cancelTask();
		payTask = new RequestTask(mContext, new PayCallBack2(this, responseClass, payInfo));
		// From Honeycomb on, AsyncTask.execute runs tasks one after another, so the thread pool
		// executor lets this request run beside other tasks.
		if (DeviceUtils.isHoneycombOrLater()) {
			payTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			payTask.execute();
		}
	}

	/**
	 * Only a task that has not reached FINISHED is cancelled, through RequestTask.onCancel.
	 */
	public void cancelTask() {

		if (payTask != null
				&& payTask.getStatus() != AsyncTask.Status.FINISHED) {
			payTask.onCancel();
		}
	}
}
