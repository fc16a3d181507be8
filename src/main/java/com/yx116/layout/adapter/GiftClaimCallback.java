/*
 * Handles the result of a gift claim. It closes the progress dialog, and on result code 1 it marks
 * the gift claimed, disables its button and shows the received gift key in a dialog.
 */
package com.yx116.layout.adapter;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.GiftKeyResponse;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.res.ResourceReflector;

/**
 * 领取礼包完成后的回调
 */
class GiftClaimCallback implements ActionCallBack {
    
    final GiftClaimListener clickListener;
    
    GiftClaimCallback(GiftClaimListener listener) {
        clickListener = listener;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    @Override
    public void onActionResult(int resultCode, Object response) {
        // The progress dialog is closed for every result code, so a failed claim does not leave it
        // on screen.
        DialogManager.getInstance().dismissProgress();
        if (resultCode == 1) {
            // The model flag is set as well as the button, so a later rebind of this position
            // still shows the claimed state.
            clickListener.adapter.gifts.get(clickListener.position).setHad_get(true);
            clickListener.holder.claimButton.setText("已领取");
            clickListener.holder.claimButton.setEnabled(false);
            clickListener.holder.claimButton.setBackgroundDrawable(ResourceReflector.getInstance(clickListener.adapter.mContext).getDrawable("personal_nickname_et"));
            DialogManager.getInstance().showGiftKey(clickListener.adapter.mContext, ((GiftKeyResponse) response).getData().getGift_key());
        }
    }
}
