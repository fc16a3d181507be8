/*
 * Extends NumberPicker with constructors that replace a BaseContextHolder by its base context
 * before calling super and forward every other context unchanged. This makes getContext() return
 * the unwrapped context.
 */
package com.yx116.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

/**
 * NumberPicker is available from API 11, which this TargetApi marks for lint; avoiding the class
 * on older versions is left to the caller.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class YLNumberPicker extends NumberPicker {

	public YLNumberPicker(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLNumberPicker(Context context, AttributeSet attrs) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLNumberPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * The four-argument form additionally needs API 21.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLNumberPicker(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
