/*
 * Four constructors mirror EditText's, and each applies the same unwrap before calling super. The
 * widget's context is therefore the Activity even when it is inflated through the resource
 * wrapper.
 */
package com.yx116.layout.widget.plugin;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.res.BaseContextHolder;

/**
 * EditText that passes the base context of a BaseContextHolder to its superclass; other contexts,
 * including null, pass through unchanged.
 */
public class YLEditText extends EditText{

	public YLEditText(Context context, AttributeSet attrs) {
		// This is the constructor LayoutInflater calls for XML; getBaseContext on the wrapper
		// returns the Activity it was built with.
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public YLEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs,
				defStyle);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * Reaches EditText's four-argument constructor, which exists only from API 21; TargetApi does
	 * not guard older systems.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public YLEditText(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context, attrs, defStyleAttr,
				defStyleRes);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * For creating the widget in code.
	 */
	public YLEditText(Context context) {
		super(context instanceof BaseContextHolder ? ((BaseContextHolder)context).getBaseContext() : context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
