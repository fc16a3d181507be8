/*
 * Starts phone-code verification requests. checkPhoneCode stores the callback for
 * PhoneCodeCheckCallback, then builds a RequestTask that carries the phone and code.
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
 * Runs a single phone code check. Any unfinished previous request is cancelled first.
 */
public class PhoneCodeChecker extends BaseControl {

    ActionCallBack actionCallback;

    private RequestTask asyncTask;

    public PhoneCodeChecker(Context mContext) {
        super(mContext);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void checkPhoneCode(String phone, String code, ActionCallBack callback) {
        // The callback field is set before cancelTask and the new task, since the response handler
        // reads it from here when the reply arrives.
        this.actionCallback = callback;
        cancelTask();

        asyncTask = new RequestTask(mContext, new PhoneCodeCheckCallback(this, phone,
                code));

        // Honeycomb or later uses AsyncTask.THREAD_POOL_EXECUTOR so the check isn't queued behind
        // other AsyncTasks; earlier devices call execute().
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
