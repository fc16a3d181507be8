/*
 * Starts a gift claim for one list position when the claim button is tapped. It shows a progress
 * dialog and sends the logged-in user's name and phone together with the gift id.
 */
package com.yx116.layout.adapter;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.GiftClaimer;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;

/**
 * 领取按钮的监听器
 */
class GiftClaimListener implements View.OnClickListener {
    
    final GiftAdapter adapter;
    final int position;
    final GiftViewHolder holder;
    
    GiftClaimListener(GiftAdapter adapter, int position, GiftViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    @Override
    public void onClick(View v) {
        DialogManager.getInstance().showProgress(adapter.mContext, "正在领取...");
        // Any earlier claim is cancelled before the field is overwritten, so the adapter tracks at
        // most one request.
        if (adapter.giftRequest != null) {
            adapter.giftRequest.cancelTask();
        }
        adapter.giftRequest = new GiftClaimer(adapter.mContext);
        // The gift id becomes a string by concatenation; the callback keeps this listener so it
        // can reach the position and holder later.
        adapter.giftRequest.claimGift(LoginManager.getUserInfo().getUserName(), adapter.gifts.get(position).getGift_id() + "", LoginManager.getUserInfo().getTele(), new GiftClaimCallback(this));
    }
}
