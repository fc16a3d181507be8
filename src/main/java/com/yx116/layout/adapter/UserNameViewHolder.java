/*
 * Caches the check icon and name text of one user-name row, so rebinding a recycled row skips the
 * view lookups.
 */
package com.yx116.layout.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;

public class UserNameViewHolder {
    
    final UserNameAdapter adapter;
    ImageView checkView;
    TextView nameView;
    
    public UserNameViewHolder(UserNameAdapter adapter) {
        this.adapter = adapter;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
}
