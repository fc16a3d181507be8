/*
 * Shows past payment records as a list; each row holds the order id, finish time, bank and amount
 * taken from a PayRecord. Rows are inflated by layout name through ResourceReflector, and their
 * four text views are cached in a PayRecordViewHolder kept as the view's tag. A recycled row then
 * only needs its text replaced. The records list is held by reference and read on each call.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PayRecord;
import com.yx116.layout.res.ResourceReflector;

import java.util.ArrayList;

public class PayRecordAdapter extends BaseAdapter {


    private Context mContext;
    private ArrayList<PayRecord> records;

    public PayRecordAdapter(ArrayList<PayRecord> records, Context context) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.records = records;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        PayRecordViewHolder holder;
        // Only a fresh row is inflated and searched; a recycled one reuses the holder stored as
        // its tag.
        if (view == null) {
            view = ResourceReflector.getInstance(mContext).inflateLayout("yl_item_dialog_pay_record");
            holder = new PayRecordViewHolder(this);
            holder.orderIdView = (TextView) ResourceReflector.getInstance(mContext).findView(view, "tv_orderid");
            holder.timeView = (TextView) ResourceReflector.getInstance(mContext).findView(view, "tv_order_time");
            holder.typeView = (TextView) ResourceReflector.getInstance(mContext).findView(view, "tv_order_type");
            holder.amountView = (TextView) ResourceReflector.getInstance(mContext).findView(view, "tv_order_amount");
            view.setTag(holder);
        } else {
            holder = (PayRecordViewHolder) view.getTag();
        }

        // All four fields are set on every bind, so no text from a recycled row is left behind.
        PayRecord record = records.get(position);
        holder.orderIdView.setText(record.getRecharge_pidOrder());
        holder.timeView.setText(record.getRecharge_finishTime());
        holder.typeView.setText(record.getRecharge_bank());
        holder.amountView.setText(record.getRecharge_amount());
        return view;
    }
}
