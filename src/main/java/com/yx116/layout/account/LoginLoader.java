/*
 * Starts a two-step login and holds the state both steps share. login records the credentials and
 * callback and runs LoginRequest on a RequestTask. When that succeeds, LoginRequest stores
 * loginResponse and starts a LoginController call whose result goes to bindCallBack. bindCallBack
 * is a LoginResultHandler that reads the same fields to save the user.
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

public class LoginLoader extends BaseControl {
    String userName;
    String password;
    private RequestTask loadTask;
    ActionCallBack callBack;
    LoginResponse loginResponse;
    LoginController deviceBinder;
    ActionCallBack bindCallBack;

    public LoginLoader(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        bindCallBack = new LoginResultHandler(this);
    }

    public void login(String userName,String password, ActionCallBack callBack) {
        this.callBack = callBack;
        this.userName = userName;
        this.password = password;
        // Cleared so LoginResultHandler, which needs a non-null loginResponse to treat a result as
        // success, cannot act on the response from an earlier attempt.
        loginResponse = null;
        
        cancelLoad();

        loadTask = new RequestTask(mContext, new LoginRequest(this));
        if (DeviceUtils.isHoneycombOrLater()) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
        } else {
            loadTask.execute(new Void[] {});
        }
    }

    /**
     * Stops both steps: the first-step task if it is unfinished, and any LoginController call
     * already started.
     */
    public void cancelLoad() {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.onCancel();
        }
        if (deviceBinder != null) {
            deviceBinder.cancelTask();
        }
    }
    
    
}
