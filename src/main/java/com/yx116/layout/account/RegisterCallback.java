/*
 * Runs the registration request for a RegisterTask and, on success, logs the new account in the
 * same way a login does. doInBackground sends the name, password, code, real name and ID card
 * stored on the task, plus the isPassword flag given at construction. A success reply (status 1,
 * state "1") is saved through UserDao, reported to the caller with code 1 and made the current
 * user. The floating view, the account and voucher loads and the registered listener's
 * onRegisterSuccess then follow. Failures dismiss the progress dialog, show a toast, report code 2
 * and call onRegisterFail.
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

class RegisterCallback implements RequestCallBack {

    final RegisterTask task;

    /**
     * Passed straight through to the register request; this class does not branch on it.
     */
    final boolean isPassword;
    RegisterCallback(RegisterTask task, boolean  isPassword) {
        this.task = task;
        this.isPassword = isPassword;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
            return ApiRequests.register(LoginResponse.class, task.userName, task.password, task.code,
                    task.mContext, isPassword, task.realName, task.idCard);
        } catch (Exception e) {
            throw new ResultException("注册异常，请检查网络是否正常，稍后重试！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int status, String msg, Object result) {
        // Unlike LoginCallback, this method dismisses the progress dialog only on its failure
        // branches, not on success.
        if (status == 1) {
            LoginResponse loginResponse = (LoginResponse) result;
            if (loginResponse != null && loginResponse.getState().equals("1")) {
                //注册成功
                UserDao userDao = new UserDao(task.mContext);
                UserInfo userInfo = new UserInfo();
                // The account and password are the values the user submitted, while the display
                // name, tokens and game fields come from the reply.
                userInfo.setAccount(task.userName);
                userInfo.setUserName(loginResponse.getUsername());
                userInfo.setPassword(task.password);
                userInfo.setToken(loginResponse.getToken());
                userInfo.setGameToken(loginResponse.getGameToken());
                userInfo.setGameId(loginResponse.getGameId19196());
                userInfo.setGameName(loginResponse.getGamename());
                userInfo.setLastLoginTime(System.currentTimeMillis() + "");
                userDao.saveUser(userInfo);

                // The caller is notified before LoginManager is updated, so its callback does not
                // see the new user there yet.
                if(null != task.callback) task.callback.onActionResult(1, loginResponse);

                LoginManager.setUserInfo(new UserInfo(userInfo, false));

                WindowOverlayManager.getInstance().showFloatView(task.mContext);

                VoucherController.getInstance().loadAccountInfo(task.mContext, new UserInfo(userInfo, false));
                // These loads read the user name from LoginManager, so they depend on the
                // setUserInfo call above having run first.
                VoucherController.getInstance().loadVoucherList(task.mContext, "", LoginManager.getUserInfo().getUserName(), null);
                VoucherController.getInstance().loadVoucherHistory(task.mContext, LoginManager.getUserInfo().getUserName(), null);

                if(CallbackRegistry.getInstance().getRegisterCallBack() != null) {
                    // The registered listener gets its own copy with account, game id, game token
                    // and last login time cleared. The saved record keeps all of them.
                    UserInfo userInfo1 = new UserInfo(userInfo, false);
                    userInfo1.setAccount(null);
                    userInfo1.setGameId(null);
                    userInfo1.setGameToken(null);
                    userInfo1.setLastLoginTime(null);
                    CallbackRegistry.getInstance().getRegisterCallBack().onRegisterSuccess(userInfo1);
                }

            } else {
                // 注册失败
                DialogManager.getInstance().dismissProgress();
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToastWithDuration(task.mContext, "注册异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showToastWithDuration(task.mContext, msg, Toast.LENGTH_SHORT);
                }
                if(null != task.callback) task.callback.onActionResult(2, null);

                if(CallbackRegistry.getInstance().getRegisterCallBack() != null) {
                    CallbackRegistry.getInstance().getRegisterCallBack().onRegisterFail();
                }
            }
        } else {
            // 注册失败
            DialogManager.getInstance().dismissProgress();
            // A null or empty msg falls back to the fixed registration text; otherwise the
            // server's message is shown.
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showToastWithDuration(task.mContext, "注册异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToastWithDuration(task.mContext, msg, Toast.LENGTH_SHORT);
            }
            if(null != task.callback) task.callback.onActionResult(2, null);

            if(CallbackRegistry.getInstance().getRegisterCallBack() != null) {
                CallbackRegistry.getInstance().getRegisterCallBack().onRegisterFail();
            }
        }
    }
}
