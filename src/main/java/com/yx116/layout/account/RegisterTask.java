/*
 * Starts a registration. register copies every input except isPassword onto package fields that
 * RegisterCallback reads while the request runs. It then cancels any unfinished earlier
 * registration and runs a new RequestTask.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class RegisterTask extends BaseControl {

    ActionCallBack callback;

    String userName;

    String password;

    /**
     * code, realName and idCard are sent exactly as given; nothing here checks them for null or
     * empty values.
     */
    String code;

    String realName;

    String idCard;

    private RequestTask task;

    public RegisterTask(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * 注册
     *
     * @param userName
     * @param password
     * @param callback
     */
    public void register(String userName, String password, String code, String realName, String idCard, boolean isPassword, ActionCallBack callback) {

        this.callback = callback;

        this.userName = userName;

        this.password = password;

        this.code = code;

        this.realName = realName;

        this.idCard = idCard;

        cancel();

        // isPassword is not kept on this object. It travels only inside the RegisterCallback, so
        // each request carries its own value.
        task = new RequestTask(mContext, new RegisterCallback(this, isPassword));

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
