/*
 * TextView implementing Pullable without consulting any state: canPullDown and canPullUp both
 * return true on every call. Its constructors pass super the getBaseContext() result for a
 * BaseContextHolder context and the given context otherwise, forwarding attrs and defStyle
 * unchanged.
 */
package com.yx116.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

/**
 * 可以下拉的TextView
 *
 */
public class PullableTextView extends TextView implements Pullable {

	public PullableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PullableTextView(Context context, AttributeSet attrs) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PullableTextView(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public boolean canPullDown() {
		return true;
	}

	/**
	 * Constant true, like canPullDown; the text's own scroll offset is not examined.
	 */
	@Override
	public boolean canPullUp() {
		return true;
	}
}
