/*
 * Runs the real-name verification request for a VerifyRealNameTask and turns the result into
 * feedback. doInBackground sends the user name, ID number and real name. onResponse reports code 1
 * with null on success. Otherwise it shows a toast and reports code 2 together with the reply
 * object, so the caller can inspect a failed ResultWrapper.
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

class VerifyRealNameCallback implements RequestCallBack {

    final VerifyRealNameTask task;

    final String userName;

    final String idNumber;

    final String realName;
    /**
     * The parameter order is name, ID number, real name, the same order verifyIdentity receives
     * them in. The assignments below differ in order but not in effect.
     */
    VerifyRealNameCallback(VerifyRealNameTask task, String userName, String idNumber, String realName) {
        this.task = task;
        this.userName = userName;
        this.realName = realName;
        this.idNumber = idNumber;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
            return ApiRequests.verifyIdentity(ResultWrapper.class, userName, idNumber, realName);
        } catch (Exception e) {
            throw new ResultException("实名认证失败，请稍后重试！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int status, String msg, Object result) {

            // The reply is cast before the status check so that both failure branches can hand it
            // to the caller; it may be null.
            ResultWrapper resultWrapper = (ResultWrapper) result;
            if (status == 1) {
                if (resultWrapper != null && resultWrapper.getState().equals("1")) {
                    if (null != task.callback) task.callback.onActionResult(1, null);
                } else {
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.showToastWithDuration(task.mContext, "实名认证失败，请稍后重试！", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.showToastWithDuration(task.mContext, msg, Toast.LENGTH_SHORT);
                    }
                    if (null != task.callback) task.callback.onActionResult(2, resultWrapper);
                }
            } else {
                // A null or empty msg falls back to the fixed verification text.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToastWithDuration(task.mContext, "实名认证失败，请稍后重试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showToastWithDuration(task.mContext, msg, Toast.LENGTH_SHORT);
                }
                if (null != task.callback) task.callback.onActionResult(2, resultWrapper);
            }
    }
}
