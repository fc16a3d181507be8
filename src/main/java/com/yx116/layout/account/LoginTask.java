/*
 * Starts a login. login stores the credentials and callback on this object for LoginCallback to
 * read, and cancels any unfinished earlier attempt. It then runs a new RequestTask, on the thread
 * pool where the platform version allows it.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class LoginTask extends BaseControl {

    ActionCallBack callback;

    String userName;

    String password;

    private RequestTask task;

    public LoginTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void login(String userName, String password, ActionCallBack callback) {

        this.callback = callback;

        this.userName = userName;

        this.password = password;

        // cancel acts only on a task that has not finished. On the first call task is null, so
        // nothing happens.
        cancel();

        task = new RequestTask(mContext, new LoginCallback(this));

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
