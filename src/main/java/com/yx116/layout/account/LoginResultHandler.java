/*
 * Completes login after the device step reports back, and always dismisses the progress dialog
 * first. On success it builds a UserInfo from the loader's credentials and loginResponse and saves
 * it through UserDao. It then tells the caller, publishes the user to LoginManager, shows the
 * floating view, starts the account and voucher loads and finally notifies the registered login
 * callback. On failure it shows a toast and reports failure to the caller and to any registered
 * login callback.
 */
package com.yx116.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.bean.response.LoginResponse;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.CallbackRegistry;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.dialog3.WindowOverlayManager;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.data.UserDao;
import com.yx116.layout.dialog3.VoucherController;
import com.yx116.layout.util.ToastUtils;

class LoginResultHandler implements ActionCallBack {

    final LoginLoader loader;

    LoginResultHandler(LoginLoader loader) {
        this.loader = loader;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int state, Object result) {
        DialogManager.getInstance().dismissProgress();
        // Success needs both state 1 and the loginResponse stored by LoginRequest. If login() has
        // since cleared that field, this result is handled as a failure.
        if (state == 1 && loader.loginResponse != null) {
            // result is the device step's response and is used only for the cached user and the
            // registry callback; the saved record is built from loginResponse.
            LoginResponse response = (LoginResponse) result;
            UserDao userDao = new UserDao(loader.mContext);
            UserInfo uerInfo = new UserInfo();
            uerInfo.setAccount(loader.userName);
            uerInfo.setUserName(loader.loginResponse.getUsername());
            uerInfo.setPassword(loader.password);
            uerInfo.setToken(loader.loginResponse.getToken());
            uerInfo.setGameToken(loader.loginResponse.getGameToken());
            uerInfo.setGameId(loader.loginResponse.getGameId19196());
            uerInfo.setGameName(loader.loginResponse.getGamename());
            // Stored as epoch milliseconds written as decimal text.
            uerInfo.setLastLoginTime(System.currentTimeMillis()+"");
            userDao.saveUser(uerInfo);
            if (loader.callBack != null) {
                loader.callBack.onActionResult(1, loader.loginResponse);
            }
            // Must run before the voucher loads below, which read the user name back through
            // LoginManager.getUserInfo().
            LoginManager.setUserInfo(new UserInfo(uerInfo, false));
            LoginManager.setCachedUserInfo(new UserInfo(response.getUsername(), response.getToken()));
            WindowOverlayManager.getInstance().showFloatView(loader.mContext);
            VoucherController.getInstance().loadAccountInfo(loader.mContext, new UserInfo(uerInfo, false));
            VoucherController.getInstance().loadVoucherList(loader.mContext,"", LoginManager.getUserInfo().getUserName(), null);
            VoucherController.getInstance().loadVoucherHistory(loader.mContext, LoginManager.getUserInfo().getUserName(), null);
            if (CallbackRegistry.getInstance().getLoginCallBack() != null) {
            	UserInfo in = new UserInfo(response.getUsername(), response.getToken());
            	CallbackRegistry.getInstance().getLoginCallBack().onLoginSuccess(in);
            }
        } else {
            // The failure branch casts result to String and uses it as the toast text when it is
            // not empty.
            String message = (String) result;
            if (TextUtils.isEmpty(message)) {
                ToastUtils.showToastWithDuration(loader.mContext, "登陆异常，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToastWithDuration(loader.mContext, message, Toast.LENGTH_SHORT);
            }
            if (loader.callBack != null) {
                loader.callBack.onActionResult(2, null);
            }
            if (CallbackRegistry.getInstance().getLoginCallBack() != null) {
            	CallbackRegistry.getInstance().getLoginCallBack().onLoginFail();
            }
        }
    }
}
