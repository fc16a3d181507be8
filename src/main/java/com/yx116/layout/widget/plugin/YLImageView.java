/*
 * Extends ImageView so its constructors give the superclass a BaseContextHolder's base context
 * rather than the holder, leaving other contexts as they are. setCustomImageResource relies on
 * that: it reads getContext(), which is the unwrapped context, to get a ResourceReflector and
 * fetch the drawable from it.
 */
package com.yx116.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;
import com.yx116.layout.res.ResourceReflector;

public class YLImageView extends ImageView {

	public YLImageView(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLImageView(Context context, AttributeSet attrs) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Only usable on API 21 and up; TargetApi does not guard the call at runtime.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLImageView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Unlike setImageResource, the id goes through the ResourceReflector for this view's context,
	 * and its result is set with setImageDrawable.
	 */
	public void setCustomImageResource(int resId) {
		setImageDrawable(ResourceReflector.getInstance(getContext())
				.getDrawable(resId));
	}
}
