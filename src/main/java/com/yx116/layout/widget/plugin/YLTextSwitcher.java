/*
 * TextSwitcher subclass; both constructors unwrap a BaseContextHolder to its getBaseContext()
 * result before super runs, so the superclass setup sees that base context rather than the holder.
 */
package com.yx116.layout.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

public class YLTextSwitcher extends TextSwitcher {

	public YLTextSwitcher(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Used for XML inflation; attrs are forwarded unchanged.
	 */
	public YLTextSwitcher(Context context, AttributeSet attrs) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
