/*
 * Holds one channel-side logout listener, created with the singleton, that relays the channel's
 * switch and logout events to whatever game listener YX116CallBackManager holds at that moment.
 * Because the lookup happens on each event, the game may register or replace its listener after
 * this adapter has been handed to the channel.
 */
package com.yx116.bridgedeep116;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.LogoutAccountCallBack;

public class DeepCallBackManager {
    private static DeepCallBackManager callBackManager;

    private LogoutAccountCallBack logoutAccountCallBack = new LogoutAccountCallBack() {
        {
            // Class reference kept for the hotfix loader; never executed
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public void onSwitch() {
            // Events that arrive before the game registers a listener are ignored by this null
            // check. A channel logout is reported to the game as onLogoutSuccess.
            if (YX116CallBackManager.getInstance().getGameLogoutCallBack() != null) {
                YX116CallBackManager.getInstance().getGameLogoutCallBack().onSwitch();
            }
        }

        @Override
        public void onLogout() {
            if (YX116CallBackManager.getInstance().getGameLogoutCallBack() != null) {
                YX116CallBackManager.getInstance().getGameLogoutCallBack().onLogoutSuccess();
            }
        }
    };

    private DeepCallBackManager() {
        // Class reference kept for the hotfix loader; never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static DeepCallBackManager getInstance() {
        if (callBackManager == null) {
            callBackManager = new DeepCallBackManager();
        }

        return callBackManager;
    }

    public LogoutAccountCallBack getLogoutAccountCallBack() {
        return logoutAccountCallBack;
    }

    /**
     * Only later registerLogoutCallBack calls pick up the replacement; the object already passed
     * to the channel is not changed.
     */
    public void setLogoutAccountCallBack(LogoutAccountCallBack logoutAccountCallBack) {
        this.logoutAccountCallBack = logoutAccountCallBack;
    }
}
