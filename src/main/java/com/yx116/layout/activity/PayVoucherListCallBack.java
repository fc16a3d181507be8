/*
 * Stores a loaded voucher list in the pay center screen and then starts the next request, for the
 * pay info. Action 1 with a non-null extra fills the list. Anything else leaves the list empty and
 * clears the selected voucher and the in-use flag. Whatever the outcome, any pay info request
 * still running is cancelled, and a new one is sent for the order's user name, with
 * getPayInfoCallBack receiving its result.
 */
package com.yx116.layout.activity;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.HttpTaskRequester;
import com.yx116.layout.bean.PayVoucher;
import com.yx116.layout.callback.function.ActionCallBack;

import java.util.ArrayList;

 class PayVoucherListCallBack implements ActionCallBack {
        final  PayCenterActivity    payCenterActivity;

        PayVoucherListCallBack(final  PayCenterActivity    payCenterActivity){
            this.payCenterActivity = payCenterActivity;
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }
        @Override
        public void onActionResult(int action, Object extra) {
            // Clearing first means a failed load never leaves vouchers from an earlier load.
            payCenterActivity.payVoucherList.clear();
            if (action == 1 && extra != null) {
                payCenterActivity.payVoucherList.addAll((ArrayList<PayVoucher>) extra);
            }else{
                payCenterActivity.selectPayVoucher = null;
                payCenterActivity.isUsingVoucher=false;
            }
            // Cancelling the old request first keeps two pay info results from arriving for one
            // voucher load.
            if (payCenterActivity.mGetPayInfoControl != null) {
                payCenterActivity.mGetPayInfoControl.cancelTask();
            }

            payCenterActivity.mGetPayInfoControl = new HttpTaskRequester(payCenterActivity);
            payCenterActivity.mGetPayInfoControl.requestData(payCenterActivity.mPayOrderInfo.getUserName(), payCenterActivity.getPayInfoCallBack);
        }
    }
