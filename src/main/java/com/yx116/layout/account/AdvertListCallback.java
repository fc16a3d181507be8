/*
 * Fetches the carousel advert list for AdvertListLoader and reports it through the owner's
 * callback. Success reports 1 with the whole AdvertListResponse, and anything else reports 2 with
 * no payload. Failures show no toast and carry no message.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.AdvertListResponse;
import com.yx116.layout.callback.function.RequestCallBack;

class AdvertListCallback implements RequestCallBack {

    final AdvertListLoader owner;
    /**
     * Holds the carousel class passed to loadAdverts and sends it to getCarousel.
     */
    final String carouselClass;

    AdvertListCallback(AdvertListLoader owner, String carouselClass) {
        this.owner = owner;
        this.carouselClass = carouselClass;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground() throws ResultException {
        // Any exception from getCarousel becomes a ResultException with a fixed message.
        try {

            AdvertListResponse response = (AdvertListResponse) ApiRequests.getCarousel(AdvertListResponse.class, carouselClass);

            return response;
        } catch (Exception e) {
            throw new ResultException("获取广告失败，请稍后重试！");
        }
    }

    @Override
    public void onResponse(int status, String msg, Object data) {
        if (status == 1) {
            AdvertListResponse response = (AdvertListResponse) data;
            // A response counts only when it is non-null and its state is "1"; for example, state
            // "0" silently reports 2 with null data.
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
            // Any status other than 1 is treated as failure, and msg is ignored.
            if (owner.actionCallback != null) {
                owner.actionCallback.onActionResult(2, null);
            }
        }
    }
}
