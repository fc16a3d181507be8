/*
 * Holds one static query for the running API level, read from Build.VERSION.SDK_INT.
 */
package com.yx116.layout.widget.Bitmap;

import android.os.Build;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 系统信息
 */
public final class SystemTool {

	static {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 当前系统的API level
	 */
	public static int getSDKVersion() {
		return Build.VERSION.SDK_INT;
	}
}
