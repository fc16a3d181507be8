/*
 * TimerTask scheduled by LoginDialog2.doLogin. On the Timer's thread it sends message 1 to the
 * LoginStartHandler, which then starts the login on its own looper.
 */
package com.yx116.layout.account2;

import android.os.Handler;

import java.util.TimerTask;

class LoginHandlerTimeoutTask extends TimerTask {

    final Handler handler;
    final LoginDialog2 dialog;

    LoginHandlerTimeoutTask(LoginDialog2 dialog, Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(1);
    }

}
