/*
 * Runs the change-password request for a ChangePasswordTask and turns its outcome into user
 * feedback. doInBackground sends the account name and new password. onResponse reports code 1 to
 * the task's ActionCallBack when the reply state is "1". Otherwise it shows a toast and reports
 * code 2. Both paths pass null as the result object.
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

class ChangePasswordCallback implements RequestCallBack {

    /**
     * The owning task's callback and mContext are read only when the response arrives. If a later
     * changePassword call has replaced the callback by then, the newer callback is the one
     * notified.
     */
    final ChangePasswordTask task;

    final String name;

    final String newPassword;
    ChangePasswordCallback(ChangePasswordTask task, String name, String newPassword) {
        this.task = task;
        this.name = name;
        this.newPassword = newPassword;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
            return ApiRequests.setNewPassword(ResultWrapper.class, name, newPassword);
        } catch (Exception e) {
            // Any exception from the request is replaced by this fixed message, and the original
            // exception is dropped.
            throw new ResultException("修改密码失败，请检查网络是否正常，稍后重试！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int status, String msg, Object result) {
        // Success needs both status 1 and a non-null reply whose state is the string "1". A status
        // 1 reply with state "0" still takes the failure branch.
        if (status == 1) {
            ResultWrapper resultWrapper = (ResultWrapper) result;
            if (resultWrapper != null && resultWrapper.getState().equals("1")) {
                if (null != task.callback) task.callback.onActionResult(1, null);
            } else {
                // 修改密码错误
                if (TextUtils.isEmpty(msg)) {
                    // TextUtils.isEmpty treats both null and "" as empty, so a missing message
                    // falls back to this fixed text.
                    ToastUtils.showToastWithDuration(task.mContext, "修改密码失败，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showToastWithDuration(task.mContext, msg, Toast.LENGTH_SHORT);
                }
                if (null != task.callback) task.callback.onActionResult(2, null);
            }
        } else {
            // 修改密码错误
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showToastWithDuration(task.mContext, "修改密码失败，请检查网络是否正常，稍后重试！", Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToastWithDuration(task.mContext, msg, Toast.LENGTH_SHORT);
            }
            if (null != task.callback) task.callback.onActionResult(2, null);
        }
    }
}
