/*
 * Shows saved accounts as a list, one row per UserInfo with its account text and a delete icon.
 * Rows are inflated by layout name through ResourceReflector, and each row's child views are
 * cached in an AccountViewHolder stored as the view's tag. Each bind attaches a fresh
 * AccountDeleteListener that reads and changes this adapter's list and context directly. The list
 * passed in is kept by reference and must be mutable for deletion to work.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.res.ResourceReflector;

import java.util.List;

public class AccountAdapter extends BaseAdapter {

    /**
     * Package-visible so the delete listener can open the user store with it.
     */
    Context mContext = null;
    List<UserInfo> list;

    public AccountAdapter(Context context, List<UserInfo> list) {
        // Boolean.FALSE unboxes to false, so this block never runs; it only references
        // AntilazyLoad.class.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return getUserInfo(position);
    }

    public UserInfo getUserInfo(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        AccountViewHolder holder;
        // A null view means there is no row to recycle, so one is inflated and its children are
        // looked up once; recycled rows reuse the holder from the tag.
        if (view == null) {
            holder = new AccountViewHolder(this);
            view = ResourceReflector.getInstance(mContext).inflateLayout("yl_pop_option_item");
            holder.nameView = (TextView) ResourceReflector.getInstance(mContext).findView(view, "item_text");
            holder.deleteImage = (ImageView) ResourceReflector.getInstance(mContext).findView(view, "delImage");
            view.setTag(holder);
        } else {
            holder = (AccountViewHolder) view.getTag();
        }
        
        UserInfo info = list.get(position);
        holder.nameView.setText(info.getAccount());

        // A new listener is set on every bind because a recycled row may now show a different
        // position; the old listener would remove the wrong entry.
        holder.deleteImage.setOnClickListener(new AccountDeleteListener(this, position));
        return view;
    }

}
