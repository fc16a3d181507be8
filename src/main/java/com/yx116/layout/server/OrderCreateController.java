/*
 * Runs the order-creation request, one at a time. createOrder stores the listener, cancels an
 * unfinished earlier task and starts a RequestTask around OrderCallBack, which reports the created
 * order or the error through callBack.
 */
package com.yx116.layout.server;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.bean.PayOrderInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class OrderCreateController extends BaseControl {
	private RequestTask orderTask;
	ActionCallBack callBack;

	public OrderCreateController(Context mContext) {
		super(mContext);
		if (false) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void createOrder(PayOrderInfo payOrderInfo,
			final ActionCallBack callBack) {
		this.callBack = callBack;
		cancelTask();
		orderTask = new RequestTask(mContext, new OrderCallBack(this,
				payOrderInfo));
		// The thread pool executor lets this request run beside other AsyncTasks instead of
		// waiting in the serial queue used from Honeycomb on.
		if (DeviceUtils.isHoneycombOrLater()) {
			orderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			orderTask.execute();
		}
	}

	public void cancelTask() {

		if (orderTask != null
				&& orderTask.getStatus() != AsyncTask.Status.FINISHED) {
			orderTask.onCancel();
		}
	}

}
