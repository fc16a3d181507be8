/*
 * Exposes exit handling and read-only values (game id, SDK and patch SDK versions, user name,
 * token) from an IOther component that ComponentFactory creates for id 6, held by a lazily created
 * singleton. Each getter returns null until init has set a component. Callers must therefore
 * handle null both before init and when the factory returns none.
 */
package com.yx116.gamesdk.proxy;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.component.ComponentFactory;
import com.yx116.gamesdk.face.IOther;

public class OtherProxy {

    private static OtherProxy instance;
    private IOther otherService; //真正干活儿的dao

    public OtherProxy() {
        // never true at runtime; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static OtherProxy getInstance() {

        if (instance == null) {
            instance = new OtherProxy();
        }
        return instance;
    }

    /**
     * 初始化SDK实例对象
     */
    public void init() {
        otherService = (IOther) ComponentFactory.getInstance().initComponent(6);
    }

    public void exit(Context context, YX116ExitCallBack callBack) {
        // Before init the exit callback is never invoked, so a caller that waits on it to close
        // the game gets no reply.
        if (otherService == null) {
            return;
        }
        otherService.exit(context, callBack);
    }

    public String getGameId(){
        if(otherService==null){
            return null;
        }
        return otherService.getGameId();
    }

    public String getSDKVersion(){
        if(otherService==null){
            return null;
        }
        return otherService.getSDKVersion();
    }

    public String getFixSDKVersion(){
        if(otherService==null){
            return null;
        }
        return otherService.getFixSDKVersion();
    }

    public String getUserName(){
        if(otherService==null){
            return null;
        }
        return otherService.getUserName();
    }

    public String getToken(){
        if(otherService==null){
            return null;
        }
        return otherService.getToken();
    }

}
