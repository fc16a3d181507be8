package com.yx116.bridgedeep116;

import android.app.Activity;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.face.IPay;
import com.yx116.gamesdk.model.params.YX116PayParams;

/**
 * Channel IPay bridge; forwards the calls to the SDK.
 */
public class DKPPay implements IPay {

    /**
     * Holds no state; payment goes through DKPSDK, which first checks the username.
     */
    public DKPPay() {
        // Class reference kept for the hotfix loader; never executed
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * The order reaches the channel only when params' username equals the logged-in user's name.
     */
    @Override
    public void Pay(Activity act, YX116PayParams params, YX116PayCallBack payCallBack) {
        DKPSDK.getInstance().pay(act, params, payCallBack);
    }
}
