/*
 * Starts login, default login, logout and logout-listener registration on an ILogin component
 * (factory id 2) held by a lazily created singleton. Login wraps the caller's callback so that a
 * success is reported as success only on the "yx116" channel and as a failure on any other.
 * Failure and cancel pass straight through. Every call does nothing, and isLogin returns false,
 * until init has set a component.
 */
package com.yx116.gamesdk.proxy;

import android.app.Activity;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.component.ComponentFactory;
import com.yx116.gamesdk.face.ILogin;
import com.yx116.gamesdk.model.params.YX116UserInfo;

public class LoginProxy {

    private static LoginProxy instance;
    private ILogin loginService; //真正干活儿的dao

    public LoginProxy() {
        // never true at runtime; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static LoginProxy getInstance() {

        if (instance == null) {
            instance = new LoginProxy();
        }
        return instance;
    }

    /**
     * 初始化SDK实例对象
     */
    public void init() {
        loginService = (ILogin) ComponentFactory.getInstance().initComponent(2);
    }


    public void Login(Activity activity, YX116LoginCallBack loginCallBack) {
        if (loginService == null){
            // Before init the callback is never called, so the caller gets no result at all.
            return;
        }
        YX116LoginCallBack wrappedCallBack= new YX116LoginCallBack() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onLoginSuccess(YX116UserInfo userInfo) {
                // The channel is read when the success arrives, not when Login starts; on other
                // channels userInfo is discarded.
                if(YX116SDK.getNextChannel().equals("yx116")){
                    loginCallBack.onLoginSuccess(userInfo);
                }else{
                    loginCallBack.onLoginFailed();
                }
            }

            @Override
            public void onLoginFailed() {
                loginCallBack.onLoginFailed();
            }

            @Override
            public void onLoginCanceled() {
                loginCallBack.onLoginCanceled();
            }
        };
        loginService.Login(activity, wrappedCallBack);
    }

    /**
     * The caller's callback is passed without the wrapper, so a success here skips the channel
     * check that Login applies.
     */
    public void LoginDefault(Activity activity, YX116LoginCallBack loginCallBack) {
        if (loginService == null){
            return;
        }
        loginService.LoginDefault(activity, loginCallBack);
    }


    public boolean isLogin(){
        if (loginService == null){
            return false;
        }
        return loginService.isLogin();
    }

    public void logoutAccount() {
        if (loginService == null) {
            return;
        }
        loginService.logoutAccount();
    }

    public void registerLogoutCallBack(YX116LogoutCallBack logoutCallBack) {
        if (loginService == null) {
            return;
        }
        loginService.registerLogoutCallBack(logoutCallBack);
    }

}
