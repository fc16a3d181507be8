/*
 * Holds one process-wide slot for each of six callback kinds: auth, login, register, logout, exit
 * and pay. Each slot is written by its setter and read by its getter. A getter returns null until
 * its setter has run, or again after reset. The single instance is created lazily on the first
 * getInstance call, without any locking.
 */
package com.yx116.layout.dialog3;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.AuthCallBack;
import com.yx116.layout.callback.ExitCallBack;
import com.yx116.layout.callback.LoginCallBack;
import com.yx116.layout.callback.LogoutAccountCallBack;
import com.yx116.layout.callback.PayCallBack;
import com.yx116.layout.callback.RegisterCallBack;

public class CallbackRegistry {
    private static CallbackRegistry instance;
    private AuthCallBack authCallBack;
    private LoginCallBack loginCallBack;
    private RegisterCallBack registerCallBack;
    private LogoutAccountCallBack logoutAccountCallBack;
    private ExitCallBack exitCallBack;
    private PayCallBack payCallBack;

    /**
     * The check-then-create is not synchronized, unlike ActivityRegistry.getInstance. Two threads
     * calling this at first use could each build an instance.
     */
    public static CallbackRegistry getInstance() {
        if (instance == null) {
            instance = new CallbackRegistry();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get the registry.
     */
    private CallbackRegistry() {
        // never true; keeps a reference to AntilazyLoad for fixpatch
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public AuthCallBack getAuthCallBack() {
        return authCallBack;
    }

    /**
     * Each setter overwrites whatever was stored before; passing null clears just that slot.
     */
    public void setAuthCallBack(AuthCallBack authCallBack) {
        this.authCallBack = authCallBack;
    }

    public LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public RegisterCallBack getRegisterCallBack() {
        return registerCallBack;
    }

    public void setRegisterCallBack(RegisterCallBack registerCallBack) {
        this.registerCallBack = registerCallBack;
    }

    public LogoutAccountCallBack getLogoutAccountCallBack() {
        return logoutAccountCallBack;
    }

    public void setLogoutAccountCallBack(LogoutAccountCallBack logoutAccountCallBack) {
        this.logoutAccountCallBack = logoutAccountCallBack;
    }

    public ExitCallBack getExitCallBack() {
        return exitCallBack;
    }

    public void setExitCallBack(ExitCallBack exitCallBack) {
        this.exitCallBack = exitCallBack;
    }

    public PayCallBack getPayCallBack() {
        return payCallBack;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    /**
     * Clears all six slots at once. The registry instance itself stays, so later getters return
     * null until new callbacks are set.
     */
    public void reset() {
        authCallBack = null;
        loginCallBack = null;
        registerCallBack = null;
        logoutAccountCallBack = null;
        exitCallBack = null;
        payCallBack = null;
    }
}
