/*
 * Lists gifts the user already owns; each row shows the game logo, gift name, gift key, end date
 * and a copy button. Rows are inflated by layout name via ResourceReflector, and their views are
 * cached in a UserGiftViewHolder kept as the tag. Logos are loaded through ImageLoader on top of a
 * default logo. Each copy button gets a CopyKeyListener holding that row's key.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserOwnGift;
import com.yx116.layout.image.ImageLoader;
import com.yx116.layout.image.ImageQueueType;
import com.yx116.layout.res.ResourceReflector;

import java.util.ArrayList;

public class UserGiftAdapter extends BaseAdapter {

    private ArrayList<UserOwnGift> gifts;
    private ImageLoader mImageLoader;
    /**
     * Package-visible so CopyKeyListener can reach the clipboard and the toast through it.
     */
    Context mContext;

    public UserGiftAdapter(ArrayList<UserOwnGift> gifts, Context context) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.gifts = gifts;
        this.mContext = context;
        mImageLoader = ImageLoader.getInstance(3, ImageQueueType.LIFO);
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
        UserGiftViewHolder holder;
        if (view == null) {
            view = ResourceReflector.getInstance(mContext).inflateLayout("yl_view_gift_item");
            holder = new UserGiftViewHolder(this);
            holder.logoView = (ImageView) ResourceReflector.getInstance(mContext).findView(view, "iv_game_logo");
            holder.nameView = (TextView) ResourceReflector.getInstance(mContext).findView(view, "tv_gift_name");
            holder.keyView = (TextView) ResourceReflector.getInstance(mContext).findView(view, "tv_giftkey");
            holder.dateView = (TextView) ResourceReflector.getInstance(mContext).findView(view, "tv_date");
            holder.copyButton = (Button) ResourceReflector.getInstance(mContext).findView(view, "btn_copy");
            view.setTag(holder);
        } else {
            holder = (UserGiftViewHolder) view.getTag();
        }

        UserOwnGift gift = gifts.get(position);
        // The default logo is set first, so a recycled row does not keep the previous game's logo
        // while the new one loads.
        holder.logoView.setImageDrawable(ResourceReflector.getInstance(mContext).getDrawable("hx_ic_logo_gift"));
        mImageLoader.loadImage(gift.getGame_log(), holder.logoView, true);
        holder.nameView.setText(gift.getGift_name());
        holder.keyView.setText("激活码:" + gift.getGift_key());
        holder.dateView.setText("截止日期:" + gift.getGift_etime());

        String key = gift.getGift_key();
        // The key is captured on each bind, so a recycled button copies the key of the gift it now
        // shows.
        holder.copyButton.setOnClickListener(new CopyKeyListener(this, key));

        return view;
    }
}
