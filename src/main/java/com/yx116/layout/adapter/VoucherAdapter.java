/*
 * Lists payment vouchers; each row shows a check icon, the voucher type name and a status label. A
 * voucher's string selection flag picks the check icon and the row background, and its usage code
 * picks the status text or hides the label. Rows are inflated by layout name through
 * ResourceReflector and cached in a VoucherViewHolder tag. A null list counts as empty.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PayVoucher;
import com.yx116.layout.res.ResourceReflector;

import java.util.ArrayList;

public class VoucherAdapter extends BaseAdapter {

    Context context;
    ArrayList<PayVoucher> vouchers;

    public VoucherAdapter(Context context, ArrayList<PayVoucher> vouchers) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context;
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        if (vouchers == null)
            return 0;
        return vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        VoucherViewHolder holder;
        if (view == null) {
            holder = new VoucherViewHolder(this);
            view = ResourceReflector.getInstance(context).inflateLayout("yl_item_activity_paycenter_list");
            holder.checkView = (ImageView) ResourceReflector.getInstance(context).findView(view, "recharge_chit_check");
            holder.titleView = (TextView) ResourceReflector.getInstance(context).findView(view, "recharge_chit_text");
            holder.stateView = (TextView) ResourceReflector.getInstance(context).findView(view, "voucher_state");
            view.setTag(holder);
        } else {
            holder = (VoucherViewHolder) view.getTag();
        }

        // Only "1" marks a selected voucher, which gets a gray background and the pressed check
        // icon.
        if (vouchers.get(position).getIsSelect().equals("1")) {
            view.setBackgroundDrawable(ResourceReflector.getInstance(context).getDrawable("recharge_item_gray"));
            holder.checkView.setImageDrawable(ResourceReflector.getInstance(context).getDrawable("recharge_choose_press"));
        } else {
            holder.checkView.setImageDrawable(ResourceReflector.getInstance(context).getDrawable("recharge_choose"));
            // Resource id 0 clears the background, undoing the gray left over if the recycled row
            // was selected.
            view.setBackgroundResource(0);
        }


        String using = vouchers.get(position).getUsing();
        // Code "0" hides the label, while "1" and "2" each get their own text; any other value,
        // such as "3", falls to the last branch.
        if (using.equals("0")) {
            holder.stateView.setVisibility(View.GONE);
        } else {
            if (using.equals("1")) {
                holder.stateView.setText("使用中");
            } else if (using.equals("2"))
                holder.stateView.setText("已失效");
            else
                holder.stateView.setText("不可在该区使用");

            // Visibility is restored after the text is set, since a recycled row may have been
            // hidden by code "0".
            holder.stateView.setVisibility(View.VISIBLE);
        }

        holder.titleView.setText(vouchers.get(position).getType_name());
        return view;
    }
}
