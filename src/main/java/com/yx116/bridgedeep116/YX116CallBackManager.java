/*
 * A lazily created singleton that stores the game's logout listener, so the channel-side adapter
 * in DeepCallBackManager can look it up when a switch or logout event arrives.
 */
package com.yx116.bridgedeep116;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.callback.YX116LogoutCallBack;

public class YX116CallBackManager {
    private static YX116CallBackManager callBackManager;

    /**
     * Null until registerLogoutCallBack runs, so readers must check for null, as the adapter does.
     */
    private YX116LogoutCallBack gameLogoutCallBack;

    private YX116CallBackManager() {
        // Class reference kept for the hotfix loader; never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static YX116CallBackManager getInstance() {
        if (callBackManager == null) {
            callBackManager = new YX116CallBackManager();
        }

        return callBackManager;
    }


    public YX116LogoutCallBack getGameLogoutCallBack() {
        return gameLogoutCallBack;
    }

    public void setGameLogoutCallBack(YX116LogoutCallBack gameLogoutCallBack) {
        this.gameLogoutCallBack = gameLogoutCallBack;
    }
}
