/*
 * Wraps RelativeLayout so that every constructor resolves its context before super runs: a
 * BaseContextHolder is swapped for getBaseContext(), and other contexts are kept. The layout's
 * getContext() then returns that unwrapped context.
 */
package com.yx116.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

public class YLRelativeLayout extends RelativeLayout {

	public YLRelativeLayout(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLRelativeLayout(Context context, AttributeSet attrs) {
		// With attrs, layout attributes are read through the resolved context, so a holder is
		// never passed to RelativeLayout's constructor.
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * RelativeLayout's defStyleRes constructor starts at API 21; TargetApi adds no runtime guard.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLRelativeLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
