/*
 * Performs the gift-redeem request for a GiftClaimer and reports the outcome only through the
 * claimer's ActionCallBack; no toast is shown. On success (status 1 and reply state "1") the
 * GiftKeyResponse itself is passed with code 1. Every other case passes code 2 and null, so the
 * caller receives no server message on failure.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.GiftKeyResponse;
import com.yx116.layout.callback.function.RequestCallBack;

class GiftCallback implements RequestCallBack {

    final GiftClaimer task;

    final String userName;

    final String giftId;

    final String userPhone;

    GiftCallback(GiftClaimer task, String userName, String giftId, String userPhone) {
        this.task = task;
        this.userName = userName;
        this.giftId = giftId;
        this.userPhone = userPhone;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
            // Unlike the other account requests in this package, this one also sends the claimer's
            // context along with the user name, gift id and phone.
            return ApiRequests.redeemGift(GiftKeyResponse.class, task.mContext, userName, giftId, userPhone);
        } catch (Exception e) {
            // The underlying exception is discarded; only this fixed text is carried on.
            throw new ResultException("领取礼包失败，请稍后重试！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int status, String msg, Object result) {
        if (status == 1) {
            GiftKeyResponse giftKeyResponse = (GiftKeyResponse) result;
            if (giftKeyResponse != null && giftKeyResponse.getState().equals("1")) {
                if (null != task.callback) task.callback.onActionResult(1, giftKeyResponse);
            } else {
                if (null != task.callback) task.callback.onActionResult(2, null);
            }
        } else {
            if (null != task.callback) task.callback.onActionResult(2, null);
        }
    }
}
