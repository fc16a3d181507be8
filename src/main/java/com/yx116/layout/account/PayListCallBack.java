/*
 * Fetches the payment channel list for one account off the main thread and reports to the
 * requester's callback: code 1 with the response's data when the server state is "1", code 2 with
 * null otherwise.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.PayListInfoResponse;
import com.yx116.layout.callback.function.RequestCallBack;

class PayListCallBack implements RequestCallBack {
    final HttpTaskRequester owner;
    final String accountName;

    PayListCallBack(HttpTaskRequester requester, String account) {
        owner = requester;
        accountName = account;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground() throws ResultException {
        // Any exception, including a failed cast, becomes a ResultException with a fixed
        // retry-later message.
        try {
            PayListInfoResponse responseResult = (PayListInfoResponse) ApiRequests.getPayChannels(
                    PayListInfoResponse.class, accountName);
            return responseResult;
        } catch (Exception e) {
            throw new ResultException("获取支付列表失败，请稍后重试！");
        }
    }

    @Override
    public void onResponse(int errcode, String errmsg, Object result) {
        if (errcode == 1) {
            PayListInfoResponse getResult = (PayListInfoResponse) result;
            // A null response or any state other than "1" counts as failure even when the request
            // itself succeeded; only getData(), not the whole response, reaches the listener.
            if (getResult != null && getResult.getState().equals("1")) {
                if (owner.callback != null)
                    owner.callback.onActionResult(1, getResult.getData());
            } else {
                if (owner.callback != null)
                    owner.callback.onActionResult(2, null);
            }
        } else {
            if (owner.callback != null)
                owner.callback.onActionResult(2, null);
        }
    }

}
