/*
 * Holds a Context for control objects and rejects the application context itself with an
 * IllegalArgumentException, so every instance keeps a non-application context.
 */
package com.yx116.layout.base;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 控制layer
 */
public class BaseControl {
    public BaseControl(Context context) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        if (!context.getClass().equals("Application") && !context.equals(context.getApplicationContext())) {
            this.mContext = context;
        }else {
            throw new IllegalArgumentException("BaseControl of Context can't be ApplicationContext!!!");
        }
    }
	
	public Context mContext;
	
	
}
