/*
 * Forwards toast requests to gamesdk YX116ToastUtil; showToastWithDuration first converts
 * Android's length constants to milliseconds.
 */
package com.yx116.layout.util;

import android.content.Context;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.utils.YX116ToastUtil;

/**
 * 提示，在主线程弹出（由 gamesdk YX116ToastUtil 完成）
 */
public class ToastUtils {

	public ToastUtils() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public static void showToast(String msg, Context context) {
		YX116ToastUtil.showToast(msg, context);
	}

	/**
	 * @param duration 毫秒
	 */
	public static void showToast(Context context, String msg, int duration) {
		YX116ToastUtil.showToast(context, msg, duration);
	}

	/**
	 * @param toastLength Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
	 */
	public static void showToastWithDuration(Context context, String msg, int toastLength) {
		// Only LENGTH_LONG maps to 3500 ms; LENGTH_SHORT and any other value give 2000 ms.
		YX116ToastUtil.showToast(context, msg, toastLength == Toast.LENGTH_LONG ? 3500 : 2000);
	}
}
