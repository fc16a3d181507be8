/*
 * Carries out a login request for a LoginTask and applies the result across the SDK.
 * doInBackground sends the user name and password stored on the task. onResponse first closes the
 * progress dialog. On a success reply it saves the account, notifies the caller, sets the global
 * current user, shows the floating view, starts account and voucher loads, and informs any
 * registered login listener. Every failure path shows a toast, reports code 2 to the caller and
 * calls the listener's onLoginFail.
 */
package com.yx116.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.bean.response.LoginResponse;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.data.UserDao;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.CallbackRegistry;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.dialog3.VoucherController;
import com.yx116.layout.dialog3.WindowOverlayManager;
import com.yx116.layout.util.ToastUtils;

class LoginCallback implements RequestCallBack {

    /**
     * Credentials are read from this task when the request runs, so LoginTask.login must set them
     * before starting the request.
     */
    final LoginTask loginTask;
    LoginCallback(LoginTask loginTask) {
        this.loginTask = loginTask;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    @Override
    public Object doInBackground() throws ResultException {
        try {
            return ApiRequests.login(LoginResponse.class, loginTask.userName, loginTask.password,
                    loginTask.mContext);
        } catch (Exception e) {
            throw new ResultException("登陆异常，请检查网络是否正常，稍后重试！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int status, String msg, Object result) {
        // Called before any branch, so the progress dialog closes on success and failure alike.
        DialogManager.getInstance().dismissProgress();
        if (status == 1) {
            LoginResponse loginResponse = (LoginResponse) result;
            if (loginResponse != null && loginResponse.getState().equals("1")) {
                //登录成功
                UserDao userDao = new UserDao(loginTask.mContext);
                UserInfo userInfo = new UserInfo();
                // Account keeps the name the user typed, while userName takes the name returned by
                // the server; the two need not be the same string.
                userInfo.setAccount(loginTask.userName);
                userInfo.setUserName(loginResponse.getUsername());
                userInfo.setPassword(loginTask.password);
                userInfo.setToken(loginResponse.getToken());
                userInfo.setGameToken(loginResponse.getGameToken());
                userInfo.setGameId(loginResponse.getGameId19196());
                userInfo.setGameName(loginResponse.getGamename());
                // Stored as a decimal string of epoch milliseconds; for example, 1500000000000
                // becomes "1500000000000".
                userInfo.setLastLoginTime(System.currentTimeMillis() + "");
                userDao.saveUser(userInfo);

                // The caller is told of success before LoginManager holds the new user, so code in
                // onActionResult does not yet see this user there.
                if(null != loginTask.callback) loginTask.callback.onActionResult(1, loginResponse);

                LoginManager.setUserInfo(new UserInfo(userInfo, false));

                WindowOverlayManager.getInstance().showFloatView(loginTask.mContext);

                VoucherController.getInstance().loadAccountInfo(loginTask.mContext, new UserInfo(userInfo, false));
                // The voucher loads read the user name back through LoginManager, so they must
                // stay after the setUserInfo call above.
                VoucherController.getInstance().loadVoucherList(loginTask.mContext, "", LoginManager.getUserInfo().getUserName(), null);
                VoucherController.getInstance().loadVoucherHistory(loginTask.mContext, LoginManager.getUserInfo().getUserName(), null);

                if(CallbackRegistry.getInstance().getLoginCallBack() != null) {
                    // The external listener receives a separate copy with account, game id, game
                    // token and last login time cleared. The saved record and LoginManager's copy
                    // are left unchanged.
                    UserInfo userInfo1 = new UserInfo(userInfo, false);
                    userInfo1.setAccount(null);
                    userInfo1.setGameId(null);
                    userInfo1.setGameToken(null);
                    userInfo1.setLastLoginTime(null);
                    CallbackRegistry.getInstance().getLoginCallBack().onLoginSuccess(userInfo1);
                }
            } else {
                // A status 1 reply whose state is not "1" counts as a failed login. A non-empty
                // msg is shown in place of the fixed text.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToastWithDuration(loginTask.mContext, "登陆异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showToastWithDuration(loginTask.mContext, msg, Toast.LENGTH_SHORT);
                }
                if(null != loginTask.callback) loginTask.callback.onActionResult(2, null);


                if(CallbackRegistry.getInstance().getLoginCallBack() != null) {
                    CallbackRegistry.getInstance().getLoginCallBack().onLoginFail();
                }
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showToastWithDuration(loginTask.mContext, "登陆异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToastWithDuration(loginTask.mContext, msg, Toast.LENGTH_SHORT);
            }
            if(null != loginTask.callback) loginTask.callback.onActionResult(2, null);

            if(CallbackRegistry.getInstance().getLoginCallBack() != null) {
                CallbackRegistry.getInstance().getLoginCallBack().onLoginFail();
            }
        }
    }
}
