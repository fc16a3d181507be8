/*
 * ListView implementing Pullable with a load-more switch. Pull-down is allowed when the list is
 * empty or the first row sits fully at the top. Pull-up requires isCanLoadMore and the last item
 * fully visible within the measured height. Constructors unwrap a BaseContextHolder context via
 * getBaseContext().
 */
package com.yx116.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

/**
 * 可以下拉的ListView
 *
 */
public class PullableListView extends ListView implements Pullable {
   /**
    * Static and non-final, so a change is seen everywhere in the process.
    */
   public static int PAGE_SIZE=40;
	public void setCanLoadMore(boolean canLoadMore) {
		isCanLoadMore = canLoadMore;
	}

	/**
	 * Starts true; setCanLoadMore(false) makes canPullUp return false whatever the scroll
	 * position.
	 */
	private boolean isCanLoadMore = true;

	public PullableListView(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 判断是否可以下拉
	 */
	@Override
	public boolean canPullDown() {
		if (getCount() == 0) {
			// 没有item的时候也可以下拉刷新
			return true;
		} else if (getFirstVisiblePosition() == 0
				&& getChildAt(0).getTop() >= 0) {
			// 滑到ListView的顶部了
			return true;
		} else
			return false;
	}

	/**
	 * 判断是否可以上拉
	 */
	@Override
	public boolean canPullUp() {
		// Example: count 40 with visible positions 30 to 39 reads child 9; a bottom of 800 against
		// a measured height of 800 gives true.
		if (!isCanLoadMore) {
			return false;
		} else if (isCanLoadMore && getLastVisiblePosition() == (getCount() - 1)
				) {
			// 滑到底部了
			if (getChildAt(getLastVisiblePosition() - getFirstVisiblePosition()) != null
					&& getChildAt(
					getLastVisiblePosition() - getFirstVisiblePosition())
					.getBottom() <= getMeasuredHeight())
				return true;
		}else {
			return false;
		}
		return false;
	}
}
