/*
 * Starts a paged recharge-record request, cancelling any unfinished earlier one, and keeps the
 * listener in a package field that RechargeRecordCallBack reads when the request completes.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

/**
 * 获取充值记录
 * @Title: RechargeRecordLoader.java
 */

public class RechargeRecordLoader extends BaseControl {

    private RequestTask task;

    public RechargeRecordLoader(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Read by the request callback when its response arrives, not when the request starts, so it
     * holds the listener of the latest call.
     */
    ActionCallBack callback;

    public void loadRechargeRecords(String userId, int getCount, int curPager, ActionCallBack callback) {
        this.callback = callback;
        cancelTask();
        task = new RequestTask(mContext, new RechargeRecordCallBack(this, userId, getCount, curPager));
        if (DeviceUtils.isHoneycombOrLater()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

}
