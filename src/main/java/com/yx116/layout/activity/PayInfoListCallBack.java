/*
 * Handles the result of loading the pay options for the pay center screen. Action 1 fills both of
 * the screen's lists with the result and refreshes the payment display. Any other action shows a
 * failure toast, closes the screen and reports a cancel.
 */
package com.yx116.layout.activity;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.util.ToastUtils;

import java.util.ArrayList;

 class PayInfoListCallBack implements ActionCallBack {
        final     PayCenterActivity    payCenterActivity;

      PayInfoListCallBack(final   PayCenterActivity    payCenterActivity){
             this.payCenterActivity = payCenterActivity;
             if (Boolean.FALSE) {
                 System.out.println(AntilazyLoad.class);
             }
        }
        @Override
        public void onActionResult(int action, Object extra) {
            // 结束加载对话框
            DialogManager.getInstance().dismissProgress();
            // Both lists receive the full result. Each is cleared first, so a repeated load
            // replaces the entries rather than adding to them.
            if (action == 1) {
                ArrayList info = (ArrayList) extra;
                payCenterActivity.payInfoList.clear();
                payCenterActivity.payInfoList.addAll(info);

                payCenterActivity.currentPayInfoList.clear();
                payCenterActivity.currentPayInfoList.addAll(info);
                payCenterActivity.refreshPayData();
            } else {
                ToastUtils.showToast("获取支付列表失败，请稍后重试",  payCenterActivity);
    payCenterActivity.finish();
    payCenterActivity.callBackCancel();
            }
        }
    }
