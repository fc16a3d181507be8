/*
 * Runs one phone-lookup request at a time and keeps its listener where UserNameListRequestCallBack
 * reads it.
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
 * Looks up account names for a phone number and its SMS code. The result is delivered through
 * callback.
 */
public class UserNameListLoader extends BaseControl {

    private RequestTask task;
    /**
     * Package-visible and overwritten per call; the request callback reads it when the reply
     * arrives.
     */
    ActionCallBack callback;

    public UserNameListLoader(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void loadUserNameList(String phone, String code, ActionCallBack callback) {
        this.callback = callback;
        cancelTask();
        task = new RequestTask(mContext, new UserNameListRequestCallBack(this, phone, code));
        // On Honeycomb and later the task runs on the shared thread pool rather than the serial
        // default executor; older levels lack executeOnExecutor.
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
