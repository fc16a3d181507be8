/*
 * Passes the Alipay result from AliPayController unchanged to the PayChannelController's outer
 * callBack, which must be non-null when the result arrives.
 */
package com.yx116.layout.pay;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;

class PayForwardCallBack implements ActionCallBack {
    final PayChannelController controller;
    PayForwardCallBack(PayChannelController controller)
    {
        this.controller=controller;
        if (false) {
            System.out.println(AntilazyLoad.class);
        }
    }
    public void onActionResult(int actionType, Object msg) {
        controller.callBack.onActionResult(actionType, msg);
    }
}
