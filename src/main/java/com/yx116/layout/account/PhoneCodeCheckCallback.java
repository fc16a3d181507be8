/*
 * Verifies a phone code for PhoneCodeChecker and reports 1 or 2 through the owner's callback.
 * Failures differ by status. A status of 1 with a bad or missing response reports 2 silently,
 * while any other status also shows a toast whose fallback text points at the network.
 */
package com.yx116.layout.account;

import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.util.ToastUtils;

/**
 * Sends the phone and its code through ApiRequests.verifyPhoneCode. On success the full response
 * is passed on.
 */
class PhoneCodeCheckCallback implements RequestCallBack {

    final PhoneCodeChecker owner;
    final String phone;
    final String code;

    PhoneCodeCheckCallback(PhoneCodeChecker owner, String phone, String code) {
        this.owner = owner;
        this.phone = phone;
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
        try {
            ResultWrapper response = ApiRequests.verifyPhoneCode(ResultWrapper.class, phone,
                    code);
            return response;
        } catch (Exception e) {
            // Every exception from the request, whatever its cause, maps to one generic network
            // message.
            throw new ResultException("网络异常，请稍后重试！");
        }
    }

    @Override
    public void onResponse(int status, String msg, Object data) {
        if (status == 1) {
            ResultWrapper response = (ResultWrapper) data;
            // A null response or a state other than "1" reports 2 without a toast, so explaining a
            // wrong code is left to the caller.
            if (response == null || !response.getState().equals("1")) {

                if (owner.actionCallback != null) {
                    owner.actionCallback.onActionResult(2, null);
                }
                return;
            }

            if (owner.actionCallback != null) {
                owner.actionCallback.onActionResult(1, response);
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = "您的网络未连接，请先连接网络";
            }
            // Uses ToastUtils.showToast with the message first, not the duration-taking variant
            // used elsewhere here.
            ToastUtils.showToast(msg, owner.mContext);
            if (owner.actionCallback != null) {
                owner.actionCallback.onActionResult(2, null);
            }
        }
    }
}
