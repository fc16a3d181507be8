/*
 * Runs SDK authorization through an IAuth component (factory id 1), but only on the "yx116"
 * channel and only after an app update check answers. The caller's YX116InitCallBack is first
 * stored in InitCallbackManager. Results are then reported through whatever callback that manager
 * holds at that moment, not through a direct reference. On any other channel the stored callback
 * gets onAuthFailed at once.
 */
package com.yx116.gamesdk.proxy;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116ActionCallBack;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.component.ActionManager;
import com.yx116.gamesdk.component.ComponentFactory;
import com.yx116.gamesdk.component.InitCallbackManager;
import com.yx116.gamesdk.face.IAuth;

public class AuthProxy {

    private static AuthProxy instance;
    private IAuth authService; //真正干活儿的dao

    public AuthProxy() {
        // never true at runtime; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static AuthProxy getInstance() {

        if (instance == null) {
            instance = new AuthProxy();
        }
        return instance;
    }

    /**
     * 初始化SDK实例对象
     */
    public void init() {
        authService = (IAuth) ComponentFactory.getInstance().initComponent(1);
    }


    public void auth(final Context context, YX116InitCallBack authCallBack) {
        if (authService == null){
            // Without a component the caller's callback is used directly and is never stored,
            // because the store step below is skipped.
            authCallBack.onAuthFailed();
            return;
        }
        // Must come before both branches, because each of them reports through the stored
        // callback.
        InitCallbackManager.getInstance().setInitCallBack(authCallBack);


        // The case-sensitive match means only the exact channel "yx116" goes on to the update
        // check.
        if(YX116SDK.getNextChannel().equals("yx116")){
            ActionManager.getInstance().checkAppUpdate(context, new YX116ActionCallBack() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(AntilazyLoad.class);
                    }
                }

                @Override
                public void onActionResult(int actionCode, Object data) {
                    // This callback shadows the parameter and relays to the stored callback. If
                    // setInitCallBack is called again before auth finishes, the newer callback
                    // gets the result.
                    YX116InitCallBack authCallBack = new YX116InitCallBack() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(AntilazyLoad.class);
                            }
                        }

                        @Override
                        public void onAuthSuccess() {
                            InitCallbackManager.getInstance().getInitCallBack().onAuthSuccess();

                        }

                        @Override
                        public void onAuthFailed() {
                            InitCallbackManager.getInstance().getInitCallBack().onAuthFailed();
                        }
                    };
                    // Auth itself only starts after the update check reports back; actionCode and
                    // the data object are ignored.
                    authService.auth(context, authCallBack);
                }
            }, YX116SDK.getAppVersion(),YX116SDK.getDeepChannel());
        }else{
            InitCallbackManager.getInstance().getInitCallBack().onAuthFailed();
        }

    }



    /**
     * Returns false before init or when the factory gave no component.
     */
    public boolean isAuthed(){
        if (authService == null){
            return false;
        }
        return authService.isAuthed();
    }

}
