/*
 * Entry point for submitting role info. submitRoleInfo keeps the callback on this object and
 * cancels any unfinished earlier submission. It then starts a new RequestTask whose
 * SubmitRoleInfoCallback captures all the role values itself.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class SubmitRoleInfoTask extends BaseControl {

    ActionCallBack callback;

    private RequestTask task;

    public SubmitRoleInfoTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * 提交角色信息
     *
     * @param userName
     * @param roleId
     * @param roleName
     * @param serverNum
     * @param serverName
     * @param level
     * @param callback
     */
    public void submitRoleInfo(String userName, String roleId, String roleName,
                               String serverNum, String serverName, String level, ActionCallBack callback) {

        this.callback = callback;

        // Only a task whose status is not FINISHED is cancelled. On the first call task is null,
        // and the null check skips it.
        cancel();

        task = new RequestTask(mContext, new SubmitRoleInfoCallback(this, userName,
                roleId, roleName, serverNum, serverName, level));

        // The thread pool lets this request run in parallel with other AsyncTasks on Honeycomb and
        // later.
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
