/*
 * WebView implementing Pullable from its scroll offset and rendered page height. Pull-down is
 * allowed only at offset 0, and pull-up once the offset reaches the scaled content height minus
 * the measured view height. Constructors unwrap a BaseContextHolder context via getBaseContext().
 */
package com.yx116.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

/**
 * 可以下拉的WebView
 *
 */
public class PullableWebView extends WebView implements Pullable {

	public PullableWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PullableWebView(Context context, AttributeSet attrs) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public PullableWebView(Context context) {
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
		// getContentHeight() is unscaled, so it is multiplied by getScale(). Example: a content
		// height of 1000 at scale 2.0 with a view 800 tall means scrollY >= 1200. The comparison
		// is done in float.
		if (getScrollY() >= getContentHeight() * getScale() - getMeasuredHeight())
			return true;
		else
			return false;
	}

}
