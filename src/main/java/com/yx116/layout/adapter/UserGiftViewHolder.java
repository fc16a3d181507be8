/*
 * Holds the logo, name, key, date and copy button views of one owned-gift row; it is created once
 * per inflated row and reused through the view tag.
 */
package com.yx116.layout.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

public class UserGiftViewHolder {
    
    final UserGiftAdapter adapter;
    ImageView logoView;
    TextView nameView;
    TextView keyView;
    TextView dateView;
    Button copyButton;
    
    public UserGiftViewHolder(UserGiftAdapter adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
