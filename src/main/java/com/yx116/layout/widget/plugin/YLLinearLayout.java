/*
 * Provides a LinearLayout whose constructors unwrap a BaseContextHolder to its getBaseContext()
 * before calling super; any other context goes through untouched. As a result, getContext() on the
 * layout returns the base context, not the holder.
 */
package com.yx116.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

public class YLLinearLayout extends LinearLayout {

	public YLLinearLayout(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLLinearLayout(Context context, AttributeSet attrs) {
		// For example, XML inflation with a holder as context still leaves the layout built on the
		// holder's base context.
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * LinearLayout's defStyleRes constructor exists from API 21; TargetApi silences lint but adds
	 * no version check.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLLinearLayout(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
