/*
 * Toasts are posted to the main looper, so callers may be on any thread.
 */
package com.yx116.gamesdk.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 在主线程弹出提示
 */
public class YX116ToastUtil {

	public static void showToast(final String msg, final Context context) {
		// This overload takes its arguments in the opposite order; 2000 ms maps to LENGTH_SHORT
		// because only values above 2000 count as long.
		showToast(context, msg, 2000);
	}

	/**
	 * @param duration 毫秒，大于 2000 时使用 LENGTH_LONG
	 */
	public static void showToast(final Context context, final String msg, final int duration) {
		if (context == null) {
			// With a null context nothing is shown and no error is raised.
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// For example, 3000 ms gives LENGTH_LONG and 2000 ms gives LENGTH_SHORT.
				Toast.makeText(context, msg, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
			}
		});
	}
}
