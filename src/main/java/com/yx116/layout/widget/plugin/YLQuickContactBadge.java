/*
 * Extends QuickContactBadge with constructors that hand super the base context of a
 * BaseContextHolder and any other context untouched. As a result, the badge's getContext() returns
 * the unwrapped context.
 */
package com.yx116.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.QuickContactBadge;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

public class YLQuickContactBadge extends QuickContactBadge {

	public YLQuickContactBadge(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLQuickContactBadge(Context context, AttributeSet attrs) {
		// For example, a badge inflated with a holder as its context is still constructed on that
		// holder's base context.
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLQuickContactBadge(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * QuickContactBadge gained the defStyleRes constructor in API 21; calling this on earlier
	 * versions is not guarded here.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLQuickContactBadge(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
