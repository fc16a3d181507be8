package com.yx116.gamesdk.utils;

import android.content.Context;

public class ScreenUtil {

	/**
	 * dip 转 px
	 */
	public static int dip2px(Context context, int dip) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest: 3 dip at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes
		// 5.
		return (int) (dip * scale + 0.5f);
	}
}
