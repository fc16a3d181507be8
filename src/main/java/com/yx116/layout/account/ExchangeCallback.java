/*
 * Redeems a voucher code for ExchangeTask. The background step sends the code with the logged-in
 * user's name, and onResponse shows a toast on failure and reports 1 or 2 through the owner's
 * callback. The code is captured here at construction, while the callback is read from the owner
 * when the response arrives.
 */
package com.yx116.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.util.ToastUtils;

class ExchangeCallback implements RequestCallBack {

    final ExchangeTask owner;
    final String code;

    ExchangeCallback(ExchangeTask owner, String code) {
        this.owner = owner;
        this.code = code;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground() throws ResultException {
        // Reading the user name sits inside the try, so a failure there also becomes the fixed
        // ResultException message.
        try {
            ResultWrapper response = ApiRequests.exchangeVoucher(ResultWrapper.class, code, LoginManager
                    .getUserInfo().getUserName());
            return response;
        } catch (Exception e) {
            throw new ResultException("数据异常，兑换失败，请稍后重试!");
        }
    }

    @Override
    public void onResponse(int status, String msg, Object data) {
        if (status == 1) {
            ResultWrapper response = (ResultWrapper) data;
            if (response == null || !response.getState().equals("1")) {
                // The message passed in is preferred; an empty or null msg falls back to a fixed
                // exchange-failure text.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToastWithDuration(owner.mContext, "兑换失败，请稍后重试!",
                            Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showToastWithDuration(owner.mContext, msg,
                            Toast.LENGTH_SHORT);
                }
                if (owner.actionCallback != null) {
                    owner.actionCallback.onActionResult(2, null);
                }
                return;
            }

            // Success carries no payload, so the caller only learns that the exchange went
            // through.
            owner.actionCallback.onActionResult(1, null);
        } else {
            // The same toast-then-report-2 path runs for any status other than 1.
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showToastWithDuration(owner.mContext, "兑换失败，请稍后重试!",
                        Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToastWithDuration(owner.mContext, msg,
                        Toast.LENGTH_SHORT);
            }
            if (owner.actionCallback != null) {
                owner.actionCallback.onActionResult(2, null);
            }
        }
    }
}
