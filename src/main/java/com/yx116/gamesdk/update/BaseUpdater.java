/*
 * Holds the Context that the updaters share; the constructor stores it in mContext for subclasses.
 */
package com.yx116.gamesdk.update;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;

public abstract class BaseUpdater {
    protected Context mContext;

    public BaseUpdater(Context context) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
    }
}
