/*
 * Builds a GridView whose constructors all swap a BaseContextHolder for its getBaseContext()
 * before calling super, and pass any other context through. The view therefore stores the
 * unwrapped context, and getContext() later returns it.
 */
package com.yx116.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.GridView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

public class YLGridView extends GridView {

	public YLGridView(Context context) {
		// A null context fails instanceof and reaches GridView unchanged.
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLGridView(Context context, AttributeSet attrs) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * TargetApi only quiets lint: the superclass constructor taking defStyleRes exists from API
	 * 21, so callers must check the version first.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLGridView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
