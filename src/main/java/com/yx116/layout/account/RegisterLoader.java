/*
 * Starts a two-step registration and holds the state both steps share. register stores the account
 * fields and callback and runs RegisterRequest on a RequestTask. On success, RegisterRequest
 * stores loginResponse and starts a LoginController call whose result reaches bindCallBack.
 * bindCallBack is a RegisterResultHandler that reads these same fields to save the new user.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.server.LoginController;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.bean.response.LoginResponse;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class RegisterLoader extends BaseControl {
    String userName;
    String password;
    String code;
    String realName;
    String idCard;
    private RequestTask loadTask;
    ActionCallBack callBack;
    LoginResponse loginResponse;
    LoginController deviceBinder;
    ActionCallBack bindCallBack;

    public RegisterLoader(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        bindCallBack = new RegisterResultHandler(this);
    }

    public void register(String userName, String password, String code, String realName, String idCard, boolean
            isPassword, ActionCallBack callBack) {
        this.callBack = callBack;
        this.userName = userName;
        this.password = password;
        this.code = code;
        this.realName = realName;
        this.idCard = idCard;
        // Cleared so RegisterResultHandler, which needs a non-null loginResponse to treat a result
        // as success, cannot use one left from an earlier attempt.
        loginResponse = null;
        
        cancelLoad();

        loadTask = new RequestTask(mContext, new RegisterRequest(this, isPassword));
        if (DeviceUtils.isHoneycombOrLater()) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
        } else {
            loadTask.execute(new Void[] {});
        }
    }

    /**
     * Only the first-step task is cancelled here; a LoginController call already started in
     * deviceBinder is not touched.
     */
    public void cancelLoad() {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.onCancel();
        }
    }
    
    
}
