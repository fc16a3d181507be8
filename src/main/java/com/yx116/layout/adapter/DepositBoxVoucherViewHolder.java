/*
 * Holds the text views of one voucher row, so the adapter can refill a recycled row without
 * looking them up again. The adapter sets these fields and reads them back through the row's tag.
 */
package com.yx116.layout.adapter;

import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

public class DepositBoxVoucherViewHolder {
    public DepositBoxVoucherViewHolder(DepositBoxVoucherAdapter adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    final DepositBoxVoucherAdapter adapter;
    TextView nameText;
    TextView dateText;
    TextView storeMsgText;
    TextView hintText;
    TextView amountText;
    TextView minRequestText;
    TextView usingState;
}
