package com.yx116.bridgedeep116;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.callback.YX116InitCallBack;
import com.yx116.gamesdk.face.IAuth;

/**
 * Channel IAuth bridge; forwards the calls to the SDK.
 */
public class DKPAuth implements IAuth {

    /**
     * Holds no state; every IAuth call goes to the shared DKPSDK instance.
     */
    public DKPAuth() {
        // Class reference kept for the hotfix loader; never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * The callback receives only success or failure; no reason is passed through from the channel.
     */
    @Override
    public void auth(Context context, YX116InitCallBack callBack) {
        DKPSDK.getInstance().auth(context, callBack);
    }

    /**
     * Reports the channel's init state, so it turns true only after auth has succeeded there.
     */
    @Override
    public boolean isAuthed() {
        return DKPSDK.getInstance().isAuthed();
    }
}
