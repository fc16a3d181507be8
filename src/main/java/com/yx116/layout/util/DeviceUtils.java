/*
 * Static helpers that read device identity and state from system services and Build, and that hide
 * the soft keyboard. getIMEI and getPhoneNumber catch failures from the telephony service and
 * return "" rather than null when no value is found.
 */
package com.yx116.layout.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.utils.TelephoneUtil;
import com.yx116.gamesdk.utils.Utils;

import java.util.List;

public class DeviceUtils {

	public DeviceUtils() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 是否 Android 3.0 及以上
	 */
	public static boolean isHoneycombOrLater() {
		return Utils.hasHoneycomb();
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * 设备 IMEI；无权限或取不到时用 ANDROID_ID，仍取不到返回空串
	 */
	public static String getIMEI(Context context) {
		String imei = null;
		try {
			// Reading the device id can throw without phone permission; the exception is only
			// logged and imei stays null.
			imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An empty id is treated like a missing one and replaced by ANDROID_ID.
		if (imei == null || imei.length() == 0) {
			imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return imei == null ? "" : imei;
	}

	/**
	 * 本机号码，无权限或取不到时返回空串
	 */
	public static String getPhoneNumber(Context context) {
		String phone = null;
		try {
			phone = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return phone == null ? "" : phone;
	}

	/**
	 * 从 Context（可能是多层 ContextWrapper）中找出 Activity
	 */
	public static Activity getActivity(Context context) {
		return TelephoneUtil.scanForActivity(context);
	}

	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			// Passing 0 as flags hides the keyboard whether it was shown implicitly or explicitly.
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public static boolean isSdCardMounted() {
		return TelephoneUtil.hasSDCard();
	}

	/**
	 * 名为 processName 的进程是否在运行
	 */
	public static boolean isProcessRunning(Context context, String processName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		// getRunningAppProcesses can return null, which counts as not running.
		if (processes == null) {
			return false;
		}
		for (ActivityManager.RunningAppProcessInfo info : processes) {
			// Names must match exactly; a null processName never matches, since equals(null) is
			// false.
			if (info.processName.equals(processName)) {
				return true;
			}
		}
		return false;
	}
}
