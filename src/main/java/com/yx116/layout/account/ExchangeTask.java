/*
 * Starts a voucher exchange. exchangeCode sets the callback that ExchangeCallback reads, cancels
 * any unfinished previous RequestTask, and starts a new one, using the thread pool when
 * DeviceUtils.isHoneycombOrLater() is true.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class ExchangeTask extends BaseControl {

    private RequestTask asyncTask;

    ActionCallBack actionCallback;

    public ExchangeTask(Context mContext) {
        super(mContext);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void exchangeCode(String code, ActionCallBack callback) {
        // The callback object reads this field when a response arrives, so the field must be set
        // before the task is started.
        this.actionCallback = callback;
        cancelTask();

        asyncTask = new RequestTask(mContext, new ExchangeCallback(this, code));

        if (DeviceUtils.isHoneycombOrLater()) {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            asyncTask.execute();
        }
    }

    public void cancelTask() {
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            asyncTask.onCancel();
        }
    }
}
