/*
 * Subclasses TabHost so that its four constructors forward a BaseContextHolder's getBaseContext()
 * to super in place of the holder, and any other context unchanged. The host's getContext() is
 * therefore the unwrapped context.
 */
package com.yx116.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TabHost;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

public class YLTabHost extends TabHost {

	public YLTabHost(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLTabHost(Context context, AttributeSet attrs) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Unlike the other widgets here, even the three-argument TabHost constructor is marked for API
	 * 21, because TabHost only gained the defStyleAttr form there.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyleAttr);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * The defStyleRes form is likewise API 21 only.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLTabHost(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
