/*
 * Binds a phone number to a user for PhoneBinder. The background step sends the user name, phone
 * and code to ApiRequests.bindPhone, and onResponse shows a toast on failure and reports through
 * the owner's callback. On success the payload is the phone stored on the owner, so the caller can
 * show the newly bound number.
 */
package com.yx116.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.util.ToastUtils;

class PhoneBindCallback implements RequestCallBack {

    final PhoneBinder owner;
    final String userName;
    final String phone;
    final String code;

    PhoneBindCallback(PhoneBinder owner, String userName, String phone, String code) {
        this.owner = owner;
        this.userName = userName;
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
            // Any exception here becomes a ResultException with a fixed bind-failure message.
            ResultWrapper response = ApiRequests.bindPhone(ResultWrapper.class, userName, phone, code);
            return response;
        } catch (Exception e) {
            throw new ResultException("绑定手机号失败，请稍后重试！");
        }
    }

    @Override
    public void onResponse(int status, String msg, Object data) {
        if (status == 1) {
            ResultWrapper response = (ResultWrapper) data;
            // A null response or a state other than "1" is a failure; msg is toasted when
            // non-empty, else a fixed text.
            if (response == null || !response.getState().equals("1")) {
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToastWithDuration(owner.mContext, "绑定手机号失败，请稍后重试！",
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

            if (owner.actionCallback != null) {
                // PhoneBinder.bindPhone sets owner.bindPhone to the same phone passed into this
                // callback, so it holds the number just sent unless bindPhone was called again
                // before the reply.
                owner.actionCallback.onActionResult(1, owner.bindPhone);
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showToastWithDuration(owner.mContext, "绑定手机号失败，请稍后重试！",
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
