/*
 * Extends OverScroller, which is not a view, with constructors that give the superclass a
 * BaseContextHolder's getBaseContext() in place of the holder and pass other contexts unchanged.
 * The interpolator, bounce coefficients and flywheel flag are forwarded exactly as received.
 */
package com.yx116.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

/**
 * Marked for API 11 for lint; TargetApi does not stop the class from loading on older devices.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class YLOverScroller extends OverScroller {

	public YLOverScroller(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLOverScroller(Context context, Interpolator interpolator) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, interpolator);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLOverScroller(Context context, Interpolator interpolator,
			float bounceCoefficientX, float bounceCoefficientY) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, interpolator, bounceCoefficientX,
				bounceCoefficientY);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Adds the flywheel flag to the bounce-coefficient form; all five arguments reach the matching
	 * OverScroller constructor in the same order.
	 */
	public YLOverScroller(Context context, Interpolator interpolator,
			float bounceCoefficientX, float bounceCoefficientY,
			boolean flywheel) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, interpolator, bounceCoefficientX,
				bounceCoefficientY, flywheel);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
