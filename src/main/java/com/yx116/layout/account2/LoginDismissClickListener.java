/*
 * Dismiss action of the two-button dialog that LoginDialog2.doLogin shows. It stops the shared
 * Timer so a pending delayed start does not fire, and cancels the dialog's current loginLoader or
 * loginTask. It then closes the two-button dialog and shows the countdown dialog instead of
 * logging in.
 */
package com.yx116.layout.account2;

import android.view.View;

import com.yx116.layout.constant.SwitchConstants;
import com.yx116.layout.dialog3.DialogManager;

import java.util.Timer;

class LoginDismissClickListener implements View.OnClickListener {

    final Timer timer;
    final LoginDialog2 dialog;

    LoginDismissClickListener(final LoginDialog2 dialog, final Timer timer) {
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void onClick(View v) {

        // The null check lets a listener built without a timer still cancel the request.
        if (timer != null) {
            timer.cancel();
        }

        // Only the request kind picked by the flag is cancelled, matching what LoginStartHandler
        // started.
        if (SwitchConstants.useAltLogin) {
            if (dialog.loginLoader != null) {
                dialog.loginLoader.cancelLoad();
            }
        } else {
            if (dialog.loginTask != null) {
                dialog.loginTask.cancel();
            }
        }

        DialogManager.getInstance().dismissTwoButtons();
        DialogManager.getInstance().showCountdown(dialog.mContext);
    }

}
