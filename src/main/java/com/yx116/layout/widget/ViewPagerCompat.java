/*
 * Only one constructor exists, the one XML inflation calls, and it unwraps the resource wrapper
 * before delegating to ViewPager.
 */
package com.yx116.layout.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

/**
 * 可在经ResourceReflector加载的布局里使用的ViewPager：BaseContextHolder换成它的原Activity再交给ViewPager。
 */
public class ViewPagerCompat extends ViewPager {

	public ViewPagerCompat(Context context, AttributeSet attrs) {
		// Code that creates the pager directly must also use this constructor, passing null attrs
		// if it has none.
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
