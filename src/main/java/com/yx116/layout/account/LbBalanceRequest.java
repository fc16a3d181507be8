/*
 * Performs the balance call for LbBalanceLoader and turns its outcome into the loader's callback
 * codes. The code is 1 with the LBBalanceResponse when both the task state and the response's own
 * state are 1; otherwise it is 2 with null. Any exception from the API call is rethrown as a
 * ResultException carrying a fixed message.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.LBBalanceResponse;
import com.yx116.layout.callback.function.RequestCallBack;

class LbBalanceRequest implements RequestCallBack {

    final String userId;
    final LbBalanceLoader loader;

    LbBalanceRequest(LbBalanceLoader loader, String userId) {
        this.loader = loader;
        this.userId = userId;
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
            return ApiRequests.getUserZSCoin(LBBalanceResponse.class,userId);

        } catch (Exception e) {
            throw new ResultException("数据加载失败");
        }
    }

    @Override
    public void onResponse(int state, String message, Object result) {
        // Two checks are needed because state is the task's outcome while getState() is the
        // server's status string. For example, task state 1 with a response state of "0" still
        // reports 2.
        if (state == 1) {
            LBBalanceResponse response = (LBBalanceResponse) result;
            if (response != null && response.getState().equals("1")) {
                if (loader.callBack != null) {
                    loader.callBack.onActionResult(1, response);
                }
            } else if (loader.callBack != null) {
                loader.callBack.onActionResult(2, null);
            }
        } else {
            if (loader.callBack != null) {
                loader.callBack.onActionResult(2, null);
            }
        }

    }

}
