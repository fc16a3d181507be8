/*
 * Carries out an account-cancel request for AccountCanceller. The request sends the logged-in
 * user's name together with the password and code stored on the owner. onResponse then shows a
 * toast on failure and reports 1 for success or 2 for failure through the owner's ActionCallBack.
 * The owner's fields are read when each step runs rather than copied here, so they reflect the
 * latest cancelAccount call.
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

class AccountCancelCallback implements RequestCallBack {

    final AccountCanceller owner;

    AccountCancelCallback(AccountCanceller owner) {
        this.owner = owner;
        // Boolean.FALSE unboxes to false, so the print never runs; the block only keeps a
        // reference to AntilazyLoad in the constructor.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground() throws ResultException {
        // Any exception, including one from reading the login user's name, is replaced by a
        // ResultException with a fixed message, and the original cause is dropped.
        try {
            ResultWrapper response = ApiRequests.cancelAccount(ResultWrapper.class, LoginManager
                    .getUserInfo().getUserName(), owner.password, owner.code);
            return response;
        } catch (Exception e) {
            throw new ResultException("账号注销失败，请稍候再试！");
        }
    }

    @Override
    public void onResponse(int status, String msg, Object data) {
        if (status == 1) {
            ResultWrapper response = (ResultWrapper) data;
            // Success needs both a non-null response and state "1"; a null response short-circuits
            // before getState is called.
            if (response == null || !response.getState().equals("1")) {
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToastWithDuration(owner.mContext, "账号注销失败，请稍候再试！",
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
                owner.actionCallback.onActionResult(1, null);
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showToastWithDuration(owner.mContext, "账号注销失败，请稍候再试！",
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
