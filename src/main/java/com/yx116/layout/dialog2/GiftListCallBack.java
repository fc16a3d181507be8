/*
 * Receives each gift list response for GiftBagDialog and writes it directly into the dialog's
 * fields. The refresh layout's state tells a pull-down refresh apart from a load-more; it decides
 * whether old items are cleared and which finish call stops the spinner. A response code of 1
 * moves the page forward, updates the header and adds the new items. Any other code ends the
 * current action as a failure.
 */
package com.yx116.layout.dialog2;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.adapter.GiftAdapter;
import com.yx116.layout.bean.GameGift;
import com.yx116.layout.bean.GameGiftList;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.res.ResourceReflector;

import java.util.ArrayList;

class GiftListCallBack implements ActionCallBack {

    final GiftBagDialog dialog;

    GiftListCallBack(GiftBagDialog dialog) {
        this.dialog = dialog;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void onActionResult(int responseCode, Object actionResult) {
        // state 2: a pull-down refresh is running, so the list starts over
        if(dialog.mBgaRefreshLayout.getState() == 2){
            // The list is cleared before the response code is checked, so a failed refresh leaves
            // the list empty.
            dialog.giftList.clear();
            ((GiftAdapter) dialog.listView.getAdapter()).notifyDataSetChanged();
        }
        if (responseCode == 1){
            dialog.page++;
            GameGiftList result = (GameGiftList) actionResult;
            dialog.sumText.setText("共"+result.getTotal()+"款礼包");
            // The bundled logo is set again before loadImage receives the result's logo address.
            dialog.gameLogView.setImageDrawable(ResourceReflector.getInstance(dialog.mContext).getDrawable("hx_ic_logo_gift"));
            dialog.mImageLoader.loadImage(result.getGame_log(),dialog.gameLogView,true);

            // With max_page 3, loading page 3 makes page 4 and stops further loading.
            if (dialog.page > result.getMax_page()) {
                dialog.hasMore = false;
                dialog.listView.setCanLoadMore(false);
            }
            ArrayList<GameGift> resultList = result.getData();
            if (resultList != null && resultList.size() > 0) {
                dialog.giftList.addAll(resultList);
                ((GiftAdapter) dialog.listView.getAdapter()).notifyDataSetChanged();
            }
            if(dialog.mBgaRefreshLayout.getState() == 2){
                dialog.mBgaRefreshLayout.refreshFinish(0);
            }else {
                dialog.mBgaRefreshLayout.loadmoreFinish(0);
            }
        } else {
            if(dialog.mBgaRefreshLayout.getState() == 2){
                // On a failed refresh the result is cast to String and passed on as the message.
                dialog.mBgaRefreshLayout.refreshFinish(1,(String) actionResult);
            }else {
                dialog.mBgaRefreshLayout.loadmoreFinish(1);
            }
        }
    }
}
