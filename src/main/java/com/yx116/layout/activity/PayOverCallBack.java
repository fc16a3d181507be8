/*
 * Routes the end of a payment to the pay center screen by action code. Code 1 passes the trade
 * status string to alipayOver, 3 shows the cancel dialog, 6 reports failure and 5 reports success.
 */
package com.yx116.layout.activity;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;

 class PayOverCallBack implements ActionCallBack {
        final  PayCenterActivity    payCenterActivity;

        PayOverCallBack(final  PayCenterActivity    payCenterActivity){
            this.payCenterActivity = payCenterActivity;
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }
        @Override
        public void onActionResult(int action, Object extra) {
            // Codes not listed here, such as 2 or 4, are ignored without any report.
            switch (action) {
                case 1:
                    String tradeStatus = (String) extra;
                    payCenterActivity.alipayOver(tradeStatus);

                    break;
                case 3:
                    // 取消支付弹出框
                    payCenterActivity.showCancelPayDialog();
                    break;
                case 6:
                    // 支付失败
                    payCenterActivity.callBackFail();
                    break;
                case 5:
                    // 支付成功
                    payCenterActivity.callBackSuccess();
                    break;
            }
        }
    }
