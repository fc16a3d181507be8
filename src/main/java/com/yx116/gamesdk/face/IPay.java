/*
 * Payment contract: starts a payment from an activity with the given parameters and reports
 * through the pay callback.
 */
package com.yx116.gamesdk.face;

import android.app.Activity;

import com.yx116.gamesdk.callback.YX116PayCallBack;
import com.yx116.gamesdk.model.params.YX116PayParams;

public interface IPay {

    void Pay(Activity activity, YX116PayParams payParams, YX116PayCallBack payCallBack);
}
