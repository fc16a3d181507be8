/*
 * Caches the name text and delete icon of one account row, so a recycled row skips the view
 * lookups.
 */
package com.yx116.layout.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

class AccountViewHolder {
    
    final AccountAdapter adapter;
    TextView nameView;
    ImageView deleteImage;
    
    AccountViewHolder(AccountAdapter adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
