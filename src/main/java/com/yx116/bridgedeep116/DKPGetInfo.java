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
     * Argument order here differs from the channel call; DKPSDK reorders them and turns serverId
     * into a string.
     */
    @Override
    public void setUserGameRole(Context context, String roleId, String rolePower, String roleName, String roleVipLevel, String serverName, int serverId) {
        DKPSDK.getInstance().setUserGameRole(context,roleId,rolePower,roleName,roleVipLevel,serverName,serverId);
    }
}
