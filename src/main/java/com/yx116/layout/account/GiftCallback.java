package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.GiftKeyResponse;
import com.yx116.layout.callback.function.RequestCallBack;

class GiftCallback implements RequestCallBack {

    final PayParamsLoader task;

    final String giftKey;

    final String roleId;

    final String serverId;

    GiftCallback(PayParamsLoader task, String giftKey, String roleId, String serverId) {
        this.task = task;
        this.giftKey = giftKey;
        this.roleId = roleId;
        this.serverId = serverId;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
            return ApiRequests.redeemGift(GiftKeyResponse.class, task.mContext, giftKey, roleId, serverId);
        } catch (Exception e) {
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
