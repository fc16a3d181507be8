/*
 * Implements IOther by forwarding exit and the read-only queries to the shared DKPSDK instance.
 * The game ID, user name and token are read from the channel's current user info on each call.
 * DKPSDK returns an empty string for each of them when the channel has no user info, so callers
 * never see a missing-info case from these three.
 */
package com.yx116.bridgedeep116;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.callback.YX116ExitCallBack;
import com.yx116.gamesdk.face.IOther;

/**
 * Channel IOther bridge; forwards the calls to the SDK.
 */
public class DKPOther implements IOther {

    public DKPOther() {
        // Class reference kept for the hotfix loader; never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void exit(Context context, YX116ExitCallBack mYX116ExitCallBack) {
        DKPSDK.getInstance().exit(context, mYX116ExitCallBack);
    }

    @Override
    public String getSDKVersion() {
        return DKPSDK.getInstance().getSDKVersion();
    }

    @Override
    public String getFixSDKVersion() {
        return DKPSDK.getInstance().getFixSDKVersion();
    }

    @Override
    public String getGameId() {
        return DKPSDK.getInstance().getGameId();
    }

    @Override
    public String getUserName() {
        return DKPSDK.getInstance().getUserName();
    }

    @Override
    public String getToken() {
        return DKPSDK.getInstance().getToken();
    }
}
