/*
 * Caches the single image view of a payment-option cell, so a recycled cell skips the lookup.
 */
package com.yx116.layout.adapter;

import android.widget.ImageView;

import com.ylwl.fixpatch.AntilazyLoad;

class PayInfoViewHolder {
    
    final PayInfoAdapter adapter;
    ImageView imageView;
    
    PayInfoViewHolder(PayInfoAdapter adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
