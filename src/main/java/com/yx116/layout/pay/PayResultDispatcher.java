/*
 * Maps the order request's result code to a PayChannelController method: 4 to onPayCancelled, 5 to
 * onPaySuccess, 6 to onPayFailed and 3 to onPayProcessing; any other code is ignored.
 */
package com.yx116.layout.pay;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;

class PayResultDispatcher implements ActionCallBack {
    final PayChannelController controller;
    PayResultDispatcher(PayChannelController controller)
    {
        this.controller=controller;
        if (false) {
            System.out.println(AntilazyLoad.class);
        }
    }
    public void onActionResult(int actionCode, Object msg) {
        if (actionCode == 4) {
            controller.onPayCancelled();
        } else if (actionCode == 5) {
            controller.onPaySuccess(msg);
        } else if (actionCode == 6) {
            controller.onPayFailed(msg);
        } else if (actionCode == 3) {
            controller.onPayProcessing(msg);
        }
    }
}
