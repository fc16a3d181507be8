/*
 * Holds the check icon, type name and status label views of one voucher row, kept as the row's tag
 * for reuse.
 */
package com.yx116.layout.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

class VoucherViewHolder {
    
    final VoucherAdapter adapter;
    ImageView checkView;
    TextView titleView;
    TextView stateView;
    
    VoucherViewHolder(VoucherAdapter adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
