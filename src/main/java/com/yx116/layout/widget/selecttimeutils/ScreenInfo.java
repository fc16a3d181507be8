/*
 * Fills a DisplayMetrics from the activity's default display once, in the constructor, and returns
 * its pixel height from that snapshot, so later display changes are not picked up.
 */
package com.yx116.layout.widget.selecttimeutils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 屏幕尺寸
 */
public class ScreenInfo {

	private final DisplayMetrics dm = new DisplayMetrics();

	public ScreenInfo(Activity activity) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	/**
	 * 屏幕高度，单位像素
	 */
	public int getHeight() {
		return dm.heightPixels;
	}
}
