/*
 * Wraps ImageButton so that each constructor resolves the context first: a BaseContextHolder is
 * replaced by its getBaseContext(), and anything else is kept. ImageButton then reads attributes
 * and styles through that resolved context, which getContext() returns afterwards.
 */
package com.yx116.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

public class YLImageButton extends ImageButton {

	public YLImageButton(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLImageButton(Context context, AttributeSet attrs) {
		// When the button is inflated from XML with a holder as its context, it is still built on
		// the holder's base context.
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Callable only on API 21 and later, where ImageButton gained the defStyleRes constructor;
	 * TargetApi adds no runtime check.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLImageButton(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
