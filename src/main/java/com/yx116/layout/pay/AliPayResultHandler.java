/*
 * Turns the raw Alipay result string into a callback on the handler's thread. It splits the string
 * on semicolons and takes the braced value from the segment that starts with resultStatus. It then
 * reports code 1 with that status trimmed, or code 6 with null when no status was found.
 */
package com.yx116.layout.pay;

import android.os.Handler;
import android.os.Message;

import com.ylwl.fixpatch.AntilazyLoad;

class AliPayResultHandler extends Handler {
    final AliPayController controller;
    AliPayResultHandler(AliPayController controller)
    {
        this.controller=controller;
        if (false) {
            System.out.println(AntilazyLoad.class);
        }
    }
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String strRet = (String) msg.obj;
        String resultStatus = null;
        // Any exception while parsing is printed and swallowed, so resultStatus keeps what it had,
        // and code 6 follows if it is still null.
        try {
            // 解析得到的支付宝结果字符串
            String[] temps = strRet.split(";");
            for (String str : temps) {
                if (str.startsWith("resultStatus")) {

                    resultStatus = controller.extractField(str, "resultStatus");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

     
        if (resultStatus != null) {
            if (controller.callBack != null)
                controller.callBack.onActionResult(
                        1, resultStatus.trim());
        } else {
            if (controller.callBack != null)
                controller.callBack.onActionResult(6,
                        null);
        }

    }
}
