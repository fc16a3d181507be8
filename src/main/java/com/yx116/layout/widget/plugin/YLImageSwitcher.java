/*
 * Extends ImageSwitcher with the two constructors it offers. Each passes a BaseContextHolder's
 * getBaseContext() to super in place of the holder, and any other context as given, so the
 * switcher's getContext() yields the unwrapped one.
 */
package com.yx116.layout.widget.plugin;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageSwitcher;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

public class YLImageSwitcher extends ImageSwitcher {

	public YLImageSwitcher(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLImageSwitcher(Context context, AttributeSet attrs) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
