/*
 * Starts an update of a user's personal info. updatePersonalInfo keeps the caller's ActionCallBack
 * and cancels any unfinished earlier update. It then runs a new RequestTask built around a
 * PersonalInfoUpdateTask, which is given this object, the user name and the info.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class PersonalInfoTask extends BaseControl {

    ActionCallBack callback;

    private RequestTask task;

    public PersonalInfoTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * 修改
     * @param callback
     */
    public void updatePersonalInfo(String userName, PersonalInfo info,
             ActionCallBack callback) {

        this.callback = callback;

        cancel();

        task = new RequestTask(mContext, new PersonalInfoUpdateTask(this, userName, info));

        // Thread-pool execution keeps this request from queuing behind other AsyncTasks on
        // Honeycomb and later; older versions fall back to execute().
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
