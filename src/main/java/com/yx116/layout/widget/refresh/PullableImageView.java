/*
 * ImageView implementing Pullable with no position checks: both canPullDown and canPullUp return
 * true on every call, so either pull direction is always reported as available. Its constructors
 * hand super the getBaseContext() of a BaseContextHolder context, and any other context unchanged.
 */
package com.yx116.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

/**
 * 可以下拉的ImageView
 *
 */
public class PullableImageView extends ImageView implements Pullable {

	public PullableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PullableImageView(Context context, AttributeSet attrs) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PullableImageView(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 判断是否可以下拉
	 */
	@Override
	public boolean canPullDown() {
		return true;
	}

	/**
	 * Constant true, matching canPullDown; the image's scroll offset is never consulted.
	 */
	@Override
	public boolean canPullUp() {
		return true;
	}
}
