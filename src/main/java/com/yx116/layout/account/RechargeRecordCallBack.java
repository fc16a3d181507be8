/*
 * Fetches one page of recharge records for an account off the main thread and reports to the
 * loader's callback. Unlike the other callbacks here, failure delivers a message string rather
 * than null: code 2 carries errmsg, or a fixed retry-later text when errmsg is empty.
 */
package com.yx116.layout.account;

import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.PayRecordResponse;
import com.yx116.layout.callback.function.RequestCallBack;

class RechargeRecordCallBack implements RequestCallBack {
    final RechargeRecordLoader owner;
    final String accountName;
    /**
     * pageSize and pageIndex go to getOrderList unchanged; for example loadRechargeRecords("u",
     * 10, 2, cb) requests account "u" with 10 and 2.
     */
    final int pageSize;
    final int pageIndex;

    RechargeRecordCallBack(RechargeRecordLoader loader, String account, int getCount, int curPager) {
        owner = loader;
        accountName = account;
        pageSize = getCount;
        pageIndex = curPager;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
            PayRecordResponse responseResult = (PayRecordResponse) ApiRequests.getOrderList(
                    PayRecordResponse.class, accountName, pageSize, pageIndex);
            return responseResult;
        } catch (Exception e) {
            throw new ResultException("获取充值记录失败，请稍后重试！");
        }
    }

    @Override
    public void onResponse(int errcode, String errmsg, Object result) {
        if (errcode == 1) {
            PayRecordResponse getResult = (PayRecordResponse) result;
            // Success needs a non-null response whose state is "1"; the whole response, not just
            // its data, goes to the listener.
            if (getResult != null && getResult.getState().equals("1")) {
                if (owner.callback != null)
                    owner.callback.onActionResult(1, getResult);
            } else {
                // Reassigning the parameter only changes what is passed on; TextUtils.isEmpty
                // treats null and "" alike.
                if (TextUtils.isEmpty(errmsg))
                    errmsg = "获取充值记录失败，请稍后重试！";
                if (owner.callback != null)
                    owner.callback.onActionResult(2, errmsg);
            }
        } else {
            if (TextUtils.isEmpty(errmsg))
                errmsg = "获取充值记录失败，请稍后重试！";
            if (owner.callback != null)
                owner.callback.onActionResult(2, errmsg);
        }
    }

}
