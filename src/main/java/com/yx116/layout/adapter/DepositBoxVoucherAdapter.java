/*
 * Fills a list with one row per voucher. The adapter keeps the caller's list rather than a copy,
 * so getCount and getView see its current contents. getView inflates a row only once, stores the
 * row's text views in a holder set as its tag, and reuses that holder when the row is recycled.
 * Each row shows the name, scope, amount and expiry date, an hours-left hint within the last 72
 * hours, whether the voucher can be used, and its minimum spend.
 */
package com.yx116.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PayVoucher;
import com.yx116.layout.res.ResourceReflector;
import com.yx116.layout.util.CommonUtils;

import java.util.ArrayList;

/**
 * 充值代金券
 */
public class DepositBoxVoucherAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<PayVoucher> vouchers;

    public DepositBoxVoucherAdapter(Context context, ArrayList<PayVoucher> vouchers) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        mContext = context;
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        DepositBoxVoucherViewHolder holder = null;
        // Views are looked up by name only for new rows. Recycled rows get their views back from
        // the holder stored in the tag.
        if (convertView == null) {
            convertView = ResourceReflector.getInstance(mContext).inflateLayout("yl_view_voucher_item_new");
            holder = new DepositBoxVoucherViewHolder(this);
            holder.nameText = (TextView) ResourceReflector.getInstance(mContext).findView(convertView,"tv_voucher_name");
            holder.dateText = (TextView) ResourceReflector.getInstance(mContext).findView(convertView,"tv_voucher_date");
            holder.hintText = (TextView) ResourceReflector.getInstance(mContext).findView(convertView,"tv_date_hint2");
            holder.storeMsgText = (TextView) ResourceReflector.getInstance(mContext).findView(convertView,"voucher_view_store_msg");
            holder.amountText = (TextView) ResourceReflector.getInstance(mContext).findView(convertView,"voucher_view_amount");
            holder.minRequestText = (TextView) ResourceReflector.getInstance(mContext).findView(convertView,"voucher_view_minrequest");
            holder.usingState = (TextView) ResourceReflector.getInstance(mContext).findView(convertView,"iv_using_state");
            convertView.setTag(holder);
        } else {
            holder = (DepositBoxVoucherViewHolder) convertView.getTag();
        }

        PayVoucher voucher = vouchers.get(position);
        holder.nameText.setText(voucher.getType_name());
        holder.storeMsgText.setText("适用范围:" + voucher.getType_sid());
        holder.amountText.setText("￥" + voucher.getType_amount());

        // type_etime is an expiry time in seconds, so it is scaled to milliseconds before the
        // current time is subtracted. A result of zero or less means the voucher has already
        // expired.
        long lastDateTime = Long.valueOf(voucher.getType_etime()) * 1000 - System.currentTimeMillis();

        holder.dateText.setText(CommonUtils.formatSecondsAsDate(Long.valueOf(voucher.getType_etime())) + "到期");

        // The hint shows only when expiry is still ahead and no more than 72 hours away.
        if (lastDateTime > CommonUtils.hoursToMillis(72) || lastDateTime <= 0) {
            holder.hintText.setVisibility(View.GONE);
        } else if (lastDateTime > 0) {
            // Whole hours are rounded up by adding one. For example, 90 minutes left gives 1 + 1 =
            // 2, and exactly 2 hours left gives 3.
            long leftHours = lastDateTime / CommonUtils.hoursToMillis(1) + 1;
            holder.hintText.setVisibility(View.VISIBLE);
            holder.hintText.setText("(仅剩:" + String.valueOf(leftHours) + "小时)");
        }

        // Only the string 0 shows as usable. Any other value shows as unusable, and a null value
        // throws here.
        if (voucher.getUsing().equals("0")) {
            holder.usingState.setText("可用");
        } else {
            holder.usingState.setText("不可用");
        }

        // Here the literal is compared first, so a null minimum does not throw and is shown as a
        // threshold of null.
        if ("0".equals(voucher.getType_Minimum())) {
            holder.minRequestText.setText("无金额门槛");
        } else {
            holder.minRequestText.setText("满" + voucher.getType_Minimum() + "使用");
        }

        return convertView;
    }
}
