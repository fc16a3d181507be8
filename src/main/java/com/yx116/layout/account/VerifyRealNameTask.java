/*
 * Entry point for real-name verification. verifyRealName stores the callback and cancels any
 * unfinished earlier verification. It then starts a new RequestTask around a
 * VerifyRealNameCallback that holds the three input values.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class VerifyRealNameTask extends BaseControl {

    ActionCallBack callback;


    private RequestTask task;

    public VerifyRealNameTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * 认证
     *
     * @param callback
     */
    public void verifyRealName(String userName, String idNumber, String realName, ActionCallBack callback) {

        this.callback = callback;


        // cancel checks the status first, so a task that has already finished is left alone. On
        // the first call task is null and nothing is cancelled.
        cancel();

        task = new RequestTask(mContext, new VerifyRealNameCallback(this, userName, idNumber, realName));

        if (DeviceUtils.isHoneycombOrLater()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }


    public void cancel() {
        if (null != task && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }
}
