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
     * @param serverId
     * @param roleName
     * @param roleLevel
     * @param zoneId
     * @param partyName
     * @param guildName
     * @param callback
     */
    public void submitRoleInfo(String serverId, String roleName, String roleLevel,
                               String zoneId, String partyName, String guildName, ActionCallBack callback) {

        this.callback = callback;

        cancel();

        task = new RequestTask(mContext, new SubmitRoleInfoCallback(this, serverId,
                roleName, roleLevel, zoneId, partyName, guildName));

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
