/*
 * Sends the lookup off the main thread and reports to the loader's listener: the whole response
 * with code 1 when its state is "1", otherwise a toast and code 2 with null.
 */
package com.yx116.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.UserNameListResponse;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.util.ToastUtils;

/**
 * The phone number and its SMS code are the two values sent to getUserNamesByPhone.
 */
class UserNameListRequestCallBack implements RequestCallBack {
    final UserNameListLoader owner;
    final String phone;
    /**
     * Phone and code are fixed for this request; the loader creates a new callback for each
     * lookup.
     */
    final String code;

    UserNameListRequestCallBack(UserNameListLoader loader, String phone, String code) {
        owner = loader;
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
        // Any exception becomes a ResultException with a fixed message.
        try {
            UserNameListResponse responseResult = (UserNameListResponse) ApiRequests.getUserNamesByPhone(
                    UserNameListResponse.class, phone, code);
            return responseResult;
        } catch (Exception e) {
            throw new ResultException("获取账号信息 ，请稍后重试！");
        }
    }

    @Override
    public void onResponse(int errcode, String errmsg, Object result) {
        if (errcode == 1) {
            UserNameListResponse getResult = (UserNameListResponse) result;
            // A null response or a state other than "1" is handled like a failed request.
            if (getResult != null && getResult.getState().equals("1")) {
                if (owner.callback != null)
                    owner.callback.onActionResult(1, getResult);
            } else {
                // The toast shows errmsg when it has text, else a default load-failed message; it
                // is shown even when no listener is set.
                if (TextUtils.isEmpty(errmsg))
                    ToastUtils.showToastWithDuration(owner.mContext, "数据加载失败， 请重试！", Toast.LENGTH_SHORT);
                else
                    ToastUtils.showToastWithDuration(owner.mContext, errmsg, Toast.LENGTH_SHORT);

                // Failure passes null, so listeners cannot read errmsg from the result.
                if (owner.callback != null)
                    owner.callback.onActionResult(2, null);
            }
        } else {
            if (TextUtils.isEmpty(errmsg))
                ToastUtils.showToastWithDuration(owner.mContext, "数据加载失败， 请重试！", Toast.LENGTH_SHORT);
            else
                ToastUtils.showToastWithDuration(owner.mContext, errmsg, Toast.LENGTH_SHORT);

            if (owner.callback != null)
                owner.callback.onActionResult(2, null);
        }
    }
}
