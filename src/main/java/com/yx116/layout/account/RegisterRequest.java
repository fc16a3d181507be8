/*
 * Runs the first registration step and branches on its outcome. The background call sends the
 * loader's user name, password, code, real name and id card together with isPassword. When the
 * task and response states are both 1, the response is kept on the loader and the device step
 * starts with the username, token and IMEI, leaving dismissProgress to RegisterResultHandler. Any
 * other outcome dismisses the dialog, shows a toast, reports 2 to the caller and signals failure
 * to any registered register callback.
 */
package com.yx116.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.server.LoginController;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.LoginResponse;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.dialog3.CallbackRegistry;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.util.DeviceUtils;
import com.yx116.layout.util.ToastUtils;

class RegisterRequest implements RequestCallBack {

    /**
     * Fixed when the request is built and passed unchanged to ApiRequests.register; it is not kept
     * on the loader.
     */
    final boolean isPassword;
    final RegisterLoader loader;

    RegisterRequest(RegisterLoader loader, boolean isPassword) {
        this.loader = loader;
        this.isPassword = isPassword;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onPreExecute() {
      
    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
            return ApiRequests.register(LoginResponse.class, loader.userName, loader.password, loader.code,
                    loader.mContext, isPassword, loader.realName, loader.idCard);

        } catch (Exception e) {
            // Every exception from the call becomes one ResultException with a fixed registration
            // message.
            throw new ResultException("注册异常，请检查网络是否正常，稍后重试！");
        }
    }

    @Override
    public void onResponse(int state, String message, Object result) {
        if (state == 1) {
            LoginResponse response = (LoginResponse) result;
            if (response != null && response.getState().equals("1")) {
                loader.loginResponse = response;
                // Stored on the loader, but RegisterLoader.cancelLoad does not cancel it. Its
                // result goes to bindCallBack rather than to the caller.
                loader.deviceBinder = new LoginController(loader.mContext);
                loader.deviceBinder.login(loader.loginResponse.getUsername(), loader.loginResponse.getToken(), DeviceUtils.getIMEI(loader.mContext), loader.bindCallBack);
            } else {
                DialogManager.getInstance().dismissProgress();
                // A non-empty server message is shown in place of the fixed text.
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showToastWithDuration(loader.mContext, "注册异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showToastWithDuration(loader.mContext, message, Toast.LENGTH_SHORT);
                }
                if (loader.callBack != null) {
                    loader.callBack.onActionResult(2, null);
                }
                if (CallbackRegistry.getInstance().getRegisterCallBack() != null) {
                	CallbackRegistry.getInstance().getRegisterCallBack().onRegisterFail();
                }
            }
        } else {
            DialogManager.getInstance().dismissProgress();
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showToastWithDuration(loader.mContext, "注册异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToastWithDuration(loader.mContext, message, Toast.LENGTH_SHORT);
            }
            if (loader.callBack != null) {
                loader.callBack.onActionResult(2, null);
            }
            if (CallbackRegistry.getInstance().getRegisterCallBack() != null) {
            	CallbackRegistry.getInstance().getRegisterCallBack().onRegisterFail();
            }
        }
    }

}
