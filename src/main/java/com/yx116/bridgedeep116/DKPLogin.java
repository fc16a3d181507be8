/*
 * Implements ILogin by handing every call to the shared DKPSDK instance, which calls the channel
 * and converts its results into the game SDK's types. Login and LoginDefault both reach the same
 * channel login. registerLogoutCallBack stores the game's listener so that later logout or switch
 * events can be reported to it.
 */
package com.yx116.bridgedeep116;

import android.app.Activity;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.callback.YX116LoginCallBack;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;
import com.yx116.gamesdk.face.ILogin;

/**
 * Channel ILogin bridge; forwards the calls to the SDK.
 */
public class DKPLogin implements ILogin {

    public DKPLogin() {
        // Class reference kept for the hotfix loader; never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void Login(Activity activity, YX116LoginCallBack loginCallBack) {
        DKPSDK.getInstance().login(activity, loginCallBack);
    }

    @Override
    public void LoginDefault(Activity activity, YX116LoginCallBack loginCallBack) {
        DKPSDK.getInstance().loginDefault(activity, loginCallBack);
    }

    @Override
    public void logoutAccount() {
        DKPSDK.getInstance().logoutAccount();
    }

    @Override
    public void registerLogoutCallBack(YX116LogoutCallBack logoutCallBack) {
        DKPSDK.getInstance().registerLogoutCallBack(logoutCallBack);
    }

    @Override
    public boolean isLogin() {
        // Reports the channel's own login state; this bridge records nothing itself.
        return DKPSDK.getInstance().isLogin();
    }
}
