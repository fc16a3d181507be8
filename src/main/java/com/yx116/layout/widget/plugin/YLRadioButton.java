/*
 * Gives RadioButton a context-resolving front end. Each constructor passes super the
 * getBaseContext() of a BaseContextHolder, or the original context when it is anything else, so
 * the button's getContext() is the unwrapped one.
 */
package com.yx116.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

public class YLRadioButton extends RadioButton {

	public YLRadioButton(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLRadioButton(Context context, AttributeSet attrs) {
		// Java allows no statement before super, so the choice of context has to be made inside
		// the argument expression itself.
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Four-argument constructor: API 21 and later only.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLRadioButton(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder) context)
				.getBaseContext() : context, attrs, defStyleAttr, defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
