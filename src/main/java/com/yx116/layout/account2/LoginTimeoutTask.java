/*
 * TimerTask that, when its Timer fires, sends an empty message with what = 1 to the given Handler,
 * which handles it on that Handler's own thread.
 */
package com.yx116.layout.account2;

import android.os.Handler;

import java.util.TimerTask;

class LoginTimeoutTask extends TimerTask {

    final Handler handler;
    final LoginDialog owner;

    LoginTimeoutTask(final LoginDialog owner, final Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(1);
    }

}
