/*
 * Login contract with an explicit and a default login, both reporting through a login callback,
 * plus logout, a logout listener and a login-state query.
 */
package com.yx116.gamesdk.face;

import android.app.Activity;

import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;

public interface ILogin {

    void Login(Activity activity, YX116LoginCallBack loginCallBack);

    void LoginDefault(Activity activity, YX116LoginCallBack loginCallBack);

    void logoutAccount();

    void registerLogoutCallBack(YX116LogoutCallBack callBack);

    boolean isLogin();
}
