/*
 * Worker thread that makes the blocking Alipay PayTask call with the order string. It posts the
 * returned string to the controller's handler, so the result is handled on the handler's thread
 * and not here.
 */
package com.yx116.layout.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ylwl.fixpatch.AntilazyLoad;

class AliPayThread extends Thread {
    final String payString;
    final AliPayController controller;
    AliPayThread(AliPayController controller,String payString)
    {
        this.controller=controller;
        this.payString=payString;
        if (false) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void run() {
        // PayTask needs an Activity, so the controller must be built with an Activity context or
        // this cast throws.
        PayTask alipay = new PayTask((Activity) controller.mContext);
        String result = alipay.pay(payString, true);

        Message msg = new Message();
        msg.obj = result;
        controller.mHandler.sendMessage(msg);
    }
}
