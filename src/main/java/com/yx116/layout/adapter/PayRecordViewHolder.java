/*
 * Caches the order id, time, bank and amount text views of one payment record row, for reuse when
 * the row is recycled.
 */
package com.yx116.layout.adapter;

import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

public class PayRecordViewHolder {

    final PayRecordAdapter adapter;
    TextView orderIdView;
    TextView timeView;
    TextView typeView;
    TextView amountView;

    public PayRecordViewHolder(PayRecordAdapter adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

}
