/*
 * Shows user names as a list, each with a check icon. Each UserName supplies the text and a string
 * selection flag, and the adapter picks the pressed or plain check drawable from that flag without
 * changing it. Rows are inflated by layout name and cached in a UserNameViewHolder kept as the
 * tag.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserName;
import com.yx116.layout.res.ResourceReflector;

import java.util.ArrayList;

public class UserNameAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<UserName> userNames;

    public UserNameAdapter(Context context, ArrayList<UserName> userNames) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
        this.userNames = userNames;
    }

    @Override
    public int getCount() {
        return userNames.size();
    }

    @Override
    public Object getItem(int position) {
        return userNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        UserNameViewHolder holder;
        // A fresh row is inflated and its views looked up once; a recycled row takes its holder
        // from the tag.
        if (view == null) {
            view = ResourceReflector.getInstance(mContext).inflateLayout("yl_item_dialog_select_name");
            holder = new UserNameViewHolder(this);
            holder.checkView = (ImageView) ResourceReflector.getInstance(mContext).findView(view, "checkbox_username");
            holder.nameView = (TextView) ResourceReflector.getInstance(mContext).findView(view, "tv_username");
            view.setTag(holder);
        } else {
            holder = (UserNameViewHolder) view.getTag();
        }

        UserName name = userNames.get(position);
        holder.nameView.setText(name.getUsername());
        // Only the exact string "1" counts as selected, and any other value draws the plain icon.
        // Both branches set the icon because a recycled row may hold the other one.
        if (name.getIsSelect().equals("1"))
            holder.checkView.setImageDrawable(ResourceReflector.getInstance(mContext).getDrawable("recharge_choose_press"));
        else
            holder.checkView.setImageDrawable(ResourceReflector.getInstance(mContext).getDrawable("recharge_choose"));
        return view;
    }
}
