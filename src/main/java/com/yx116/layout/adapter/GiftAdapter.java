/*
 * Lists claimable game gifts, showing each gift's name, remaining share as a percentage, content,
 * end date and a claim button whose label and state follow the gift. Tapping the button runs
 * GiftClaimListener, which stores its GiftClaimer in giftRequest. GiftClaimCallback later marks
 * the gift claimed in this adapter's list and updates the row's button. cancelRequest lets the
 * owning screen stop whichever claim is currently tracked.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.GiftClaimer;
import com.yx116.layout.bean.GameGift;
import com.yx116.layout.res.ResourceReflector;

import java.util.ArrayList;

public class GiftAdapter extends BaseAdapter {

    Context mContext;
    ArrayList<GameGift> gifts;
    /**
     * Latest claim request, replaced on each claim tap; null until the first tap.
     */
    GiftClaimer giftRequest;

    public GiftAdapter(ArrayList<GameGift> gifts, Context context) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.gifts = gifts;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        GiftViewHolder holder;
        if (view == null) {
            view = ResourceReflector.getInstance(mContext).inflateLayout("yl_item_dialog_gift");

            holder = new GiftViewHolder(this);
            holder.titleView = (TextView) ResourceReflector.getInstance(mContext).findView(view, "bag_title");
            holder.surplusView = (TextView) ResourceReflector.getInstance(mContext).findView(view, "bag_surplus");
            holder.contentView = (TextView) ResourceReflector.getInstance(mContext).findView(view, "bag_text");
            holder.timeView = (TextView) ResourceReflector.getInstance(mContext).findView(view, "bag_time");
            holder.claimButton = (Button) ResourceReflector.getInstance(mContext).findView(view, "bag_get");
            view.setTag(holder);
        } else {
            holder = (GiftViewHolder) view.getTag();
        }

        GameGift gift = gifts.get(position);

        holder.titleView.setText(gift.getGift_name());
        float remaining = gift.getGift_number();
        // remaining is a float, so the division is done in floating point before truncation: 30
        // left out of 120 gives 0.25 * 100 = 25, shown as "25%".
        int remainingPercent = (int) (remaining / gift.getGift_total() * 100);
        holder.surplusView.setText(remainingPercent + "%");

        holder.contentView.setText(gift.getGift_content());
        holder.timeView.setText("截止日期：" + gift.getGift_etime());
        // Already claimed is checked before sold out, so a claimed gift with zero left still reads
        // as claimed; only unclaimed gifts with stock keep the button enabled.
        if (gift.isHad_get()) {
            holder.claimButton.setText("已领取");
            holder.claimButton.setEnabled(false);
            holder.claimButton.setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("personal_nickname_et"));
        } else if (gift.getGift_number() == 0) {
            holder.claimButton.setText("已领完");
            holder.claimButton.setEnabled(false);
            holder.claimButton.setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("personal_nickname_et"));
        } else {
            // Every branch sets the text, enabled state and background, because a recycled row
            // carries the previous gift's button state.
            holder.claimButton.setText("领取");
            holder.claimButton.setEnabled(true);
            holder.claimButton.setBackgroundDrawable(ResourceReflector.getInstance(mContext).getDrawable("personal_nickname_btn"));
        }

        // The holder is passed along so the callback can update this row's button after a
        // successful claim without a rebind.
        holder.claimButton.setOnClickListener(new GiftClaimListener(this, position, holder));

        return view;
    }

    /**
     * 取消网络连接
     */
    public void cancelRequest() {
        // Does nothing before the first claim tap.
        if (giftRequest != null) {
            giftRequest.cancelTask();
        }
    }
}
