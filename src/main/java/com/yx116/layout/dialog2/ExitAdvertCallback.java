/*
 * Fills in the exit dialog's advert. On action 1 with at least one entry, the first Carousel's
 * link replaces advertLink and its image is loaded into advertImage over a named placeholder
 * background. Any other result keeps the default link and leaves the image untouched.
 */
package com.yx116.layout.dialog2;

import com.yx116.layout.bean.Carousel;
import com.yx116.layout.bean.response.AdvertListResponse;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.res.ResourceReflector;

/**
 * 广告列表回调
 */
class ExitAdvertCallback implements ActionCallBack {
    final ExitGameDialog exitDialog;

    ExitAdvertCallback(ExitGameDialog exitDialog) {
        this.exitDialog = exitDialog;
    }

    @Override
    public void onActionResult(int action, Object result) {

        if (action == 1) {

            AdvertListResponse response = (AdvertListResponse) result;
            if (response.getData().size() > 0) {

                Carousel ad = (Carousel) response.getData().get(0);
                exitDialog.advertLink = ad.getCarousel_link();
                exitDialog.advertImage.setBackgroundDrawable(ResourceReflector.getInstance(exitDialog.mContext).getDrawable("ic_ad_bg"));
                exitDialog.mImageLoader.loadImage(ad.getCarousel_image(), exitDialog.advertImage, true);
            }
        }
    }
}
