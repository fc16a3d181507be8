/*
 * Static checks on external storage, the Activity behind a Context, and the active network type.
 */
package com.yx116.gamesdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

public class TelephoneUtil {

	/**
	 * 外部存储是否可写
	 */
	public static boolean hasSDCard() {
		// Only MEDIA_MOUNTED counts; a read-only mount returns false.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * 从 Context（可能是多层 ContextWrapper）中找出 Activity，找不到返回 null
	 */
	public static Activity scanForActivity(Context context) {
		if (context == null) {
			return null;
		} else if (context instanceof Activity) {
			return (Activity) context;
		} else if (context instanceof ContextWrapper) {
			// Unwraps one layer per call until an Activity or a non-wrapper context is reached.
			return scanForActivity(((ContextWrapper) context).getBaseContext());
		}
		// A base context that is neither an Activity nor a wrapper ends the search with null.
		return null;
	}

	/**
	 * 当前网络是否为 wifi
	 */
	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing manager or no active network both yield false.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
