/*
 * ExpandableListView that answers the Pullable checks from its scroll state. An empty list allows
 * both directions; otherwise pull-down needs the first row fully at the top, and pull-up needs the
 * last row fully visible. Constructors unwrap a BaseContextHolder context through
 * getBaseContext().
 */
package com.yx116.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

/**
 * 可以下拉的ExpandableListView
 *
 */
public class PullableExpandableListView extends ExpandableListView implements
		Pullable {

	public PullableExpandableListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PullableExpandableListView(Context context, AttributeSet attrs) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PullableExpandableListView(Context context) {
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
		// Example: first visible position 0 with child 0's top at -12 gives false; a top of 0
		// gives true.
		if (getCount() == 0) {
			// 没有item的时候也可以下拉刷新
			return true;
		} else if (getFirstVisiblePosition() == 0
				&& getChildAt(0).getTop() >= 0) {
			// 滑到顶部了
			return true;
		} else
			return false;
	}

	/**
	 * 判断是否可以上拉
	 */
	@Override
	public boolean canPullUp() {
		// getChildAt counts visible children, so last minus first visible converts the adapter
		// position to a child index. For example, first 3, last 9 and count 10 reads child 6,
		// which needs its bottom <= measured height.
		if (getCount() == 0) {
			// 没有item的时候也可以上拉加载
			return true;
		} else if (getLastVisiblePosition() == (getCount() - 1)) {
			// 滑到底部了
			if (getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null
					&& getChildAt(
							getLastVisiblePosition() - getFirstVisiblePosition())
							.getBottom() <= getMeasuredHeight())
				return true;
		}
		return false;
	}

}
