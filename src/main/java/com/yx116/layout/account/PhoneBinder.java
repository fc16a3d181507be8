/*
 * Starts a phone-binding request. bindPhone records the callback and phone on fields that
 * PhoneBindCallback reads, cancels any unfinished earlier request, then runs a new RequestTask.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class PhoneBinder extends BaseControl {

    ActionCallBack actionCallback;
    String bindPhone;

    private RequestTask asyncTask;

    public PhoneBinder(Context mContext) {
        super(mContext);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void bindPhone(String userName, String phone, String code, ActionCallBack callback) {
        this.actionCallback = callback;
        // Stored so the success result can hand back the bound number.
        this.bindPhone = phone;

        cancelTask();

        asyncTask = new RequestTask(mContext, new PhoneBindCallback(this, userName,
                phone, code));

        // On Honeycomb or later the task goes to the shared pool executor rather than AsyncTask's
        // default serial queue.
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
