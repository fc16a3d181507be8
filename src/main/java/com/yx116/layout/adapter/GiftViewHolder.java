/*
 * Holds the title, remaining-percent, content, date and claim button views of one gift row; the
 * claim callback also writes to claimButton through it.
 */
package com.yx116.layout.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

public class GiftViewHolder {
    
    final GiftAdapter adapter;
    TextView titleView;
    TextView surplusView;
    TextView contentView;
    TextView timeView;
    Button claimButton;
    
    public GiftViewHolder(GiftAdapter adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
}
