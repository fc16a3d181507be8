/*
 * ScrollView implementing Pullable from its vertical scroll offset. Pull-down is allowed only at
 * offset 0, and pull-up once the offset reaches the child's height minus the view's measured
 * height. Constructors unwrap a BaseContextHolder context via getBaseContext().
 */
package com.yx116.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

/**
 * 可以下拉的ScrollView
 *
 */
public class PullableScrollView extends ScrollView implements Pullable {

	public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PullableScrollView(Context context) {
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
		if (getScrollY() == 0)
			return true;
		else
			return false;
	}

	@Override
	public boolean canPullUp() {
		// Expects a child at index 0. Example: a child 2000 tall in a view 800 tall means scrollY
		// >= 1200. A child shorter than the view gives a negative limit, so even offset 0 returns
		// true.
		if (getScrollY() >= (getChildAt(0).getHeight() - getMeasuredHeight()))
			return true;
		else
			return false;
	}

}
