/*
 * Converts dp values to pixels and tells large-screen devices from others; dip2px, dp2px and
 * isTablet only delegate.
 */
package com.yx116.layout.util;

import android.content.Context;
import android.content.res.Configuration;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.utils.ScreenUtil;

public class DensityUtil {

	public DensityUtil() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * dip 转 px
	 */
	public static int dip2px(Context context, int dip) {
		return ScreenUtil.dip2px(context, dip);
	}

	public static int dp2px(Context context, int dp) {
		return ScreenUtil.dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		// Rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which is cast to 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 是否平板（屏幕尺寸为 large 及以上）
	 */
	public static boolean isPad(Context context) {
		// Masks out the size bits, so both LARGE and XLARGE count as a pad.
		return (context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isTablet(Context context) {
		return isPad(context);
	}
}
