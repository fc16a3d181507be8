package com.yx116.layout.adapter;

import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * Caches the row's TextViews so getView does not look them up again on every recycle.
 */
public class VoucherViewHolder2 {
    public VoucherViewHolder2(VoucherAdapter2 adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    final VoucherAdapter2 adapter;
    TextView nameText;
    TextView dateText;
    TextView storeMsgText;
    TextView hintText;
    TextView amountText;
    TextView minRequestText;
    TextView usingState;
}
