/*
 * Loads one page of game gifts for GiftListLoader and reports through the owner's callback. It
 * shows no toast: failures report 2 with a message string as the payload. Success reports 1 with
 * the response's getData() rather than the whole response.
 */
package com.yx116.layout.account;

import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.GameGiftListResponse;
import com.yx116.layout.callback.function.RequestCallBack;

class GiftListCallback implements RequestCallBack {

    final GiftListLoader owner;
    final String userName;
    final int page;
    /**
     * page and pageSize pass unchanged to getGameGifts, and no range is checked here.
     */
    final int pageSize;

    GiftListCallback(GiftListLoader owner, String userName, int page, int pageSize) {
        this.owner = owner;
        this.userName = userName;
        this.page = page;
        this.pageSize = pageSize;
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
            GameGiftListResponse response = (GameGiftListResponse) ApiRequests.getGameGifts(GameGiftListResponse.class,
                    userName, page, pageSize);
            return response;
        } catch (Exception e) {
            throw new ResultException("获取礼包数据失败，请稍候再试");
        }
    }

    @Override
    public void onResponse(int status, String msg, Object data) {
        if (status == 1) {
            GameGiftListResponse response = (GameGiftListResponse) data;
            // A null response or a state other than "1" counts as failure; msg, or a fixed text if
            // it is empty, goes to the caller as data.
            if (response == null || !response.getState().equals("1")) {
                if (TextUtils.isEmpty(msg)) {
                    msg = "获取礼包数据失败，请稍候再试";
                }
                if (owner.actionCallback != null) {
                    owner.actionCallback.onActionResult(2, msg);
                }
                return;
            }

            owner.actionCallback.onActionResult(1, response.getData());
        } else {
            // msg is reassigned locally, so the caller always gets non-empty text on failure.
            if (TextUtils.isEmpty(msg)) {
                msg = "获取礼包数据失败，请稍候再试";
            }
            if (owner.actionCallback != null) {
                owner.actionCallback.onActionResult(2, msg);
            }
        }
    }
}
