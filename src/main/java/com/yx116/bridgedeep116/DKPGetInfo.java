package com.yx116.bridgedeep116;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.face.IGetInfo;

/**
 * Channel IGetInfo bridge; forwards the calls to the SDK.
 */
public class DKPGetInfo implements IGetInfo {

    /**
     * Holds no state; role data goes straight to the shared DKPSDK instance.
     */
    public DKPGetInfo() {
        // Class reference kept for the hotfix loader; never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Argument order here differs from the channel call; DKPSDK reorders them and turns level
     * into a string.
     */
    @Override
    public void setUserGameRole(Context context, String userName, String roleId, String roleName, String serverName, String levelName, int level) {
        DKPSDK.getInstance().setUserGameRole(context,userName,roleId,roleName,serverName,levelName,level);
    }
}
