/*
 * Click handler for a LoginDialog's cancel action. It stops the pending timer, cancels the owner's
 * outstanding request, closes the two-button dialog and shows the countdown dialog.
 */
package com.yx116.layout.account2;

import android.view.View;

import com.yx116.layout.constant.SwitchConstants;
import com.yx116.layout.dialog3.DialogManager;

import java.util.Timer;

class LoginCancelClickListener implements View.OnClickListener {

    final Timer timer;
    final LoginDialog owner;

    LoginCancelClickListener(final LoginDialog owner, final Timer timer) {
        this.owner = owner;
        this.timer = timer;
    }

    @Override
    public void onClick(View v) {

        if (timer != null) {
            timer.cancel();
        }

        // SwitchConstants.useAltLogin picks which of the owner's two request fields is cancelled;
        // the other field is left alone.
        if (SwitchConstants.useAltLogin) {
            if (owner.loginRequest != null) {
                owner.loginRequest.cancelLoad();
            }
        } else {
            if (owner.altLoginRequest != null) {
                owner.altLoginRequest.cancel();
            }
        }

        DialogManager.getInstance().dismissTwoButtons();
        DialogManager.getInstance().showCountdown(owner.mContext);
    }

}
