/*
 * Passes the player's role details (user, role, server, level) to an IGetInfo component that
 * ComponentFactory creates for id 4, through a lazily created singleton. Calls made before init,
 * or on any channel other than "yx116", are dropped without notice.
 */
package com.yx116.gamesdk.proxy;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.component.ComponentFactory;
import com.yx116.gamesdk.face.IGetInfo;

public class GetInfoProxy {

    private static GetInfoProxy instance;
    private IGetInfo infoService; //真正干活儿的dao

    public GetInfoProxy() {
        // never true at runtime; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static GetInfoProxy getInstance() {

        if (instance == null) {
            instance = new GetInfoProxy();
        }
        return instance;
    }

    /**
     * 初始化SDK实例对象
     */
    public void init() {
        infoService = (IGetInfo) ComponentFactory.getInstance().initComponent(4);
    }

    public void setUserGameRole(Context context, String userName, String roleId, String roleName,
                                String serverName, String levelName, int level) {
        if (infoService == null) {
            return;
        }


        // Only the "yx116" channel reports role data; all arguments are forwarded unchanged.
        if(YX116SDK.getNextChannel().equals("yx116")){
            infoService.setUserGameRole(context, userName, roleId, roleName, serverName, levelName, level);
        }

    }

}
