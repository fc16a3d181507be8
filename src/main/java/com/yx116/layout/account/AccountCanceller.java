/*
 * Starts one account-cancel request at a time. cancelAccount stores the code, password and
 * callback where AccountCancelCallback reads them, cancels any unfinished earlier request, then
 * runs a new RequestTask.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class AccountCanceller extends BaseControl {

    ActionCallBack actionCallback;

    String password;
    String code;

    private RequestTask asyncTask;

    public AccountCanceller(Context mContext) {
        super(mContext);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Note the order: code comes first here, while the request sends the password before the code.
     */
    public void cancelAccount(String code, String password, ActionCallBack callback) {
        this.code = code;
        this.password = password;
        this.actionCallback = callback;
        cancelTask();

        asyncTask = new RequestTask(mContext, new AccountCancelCallback(this));

        // On Honeycomb or later the pool executor lets this run alongside other AsyncTasks instead
        // of waiting on the default serial queue.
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
