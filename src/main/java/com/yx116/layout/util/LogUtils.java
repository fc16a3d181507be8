/*
 * Forwards layout log messages to gamesdk LogUtil, reading the UrlConstants flags on every call so
 * they can be switched at runtime.
 */
package com.yx116.layout.util;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.utils.LogUtil;
import com.yx116.layout.constant.UrlConstants;

/**
 * layout 的日志，写入 gamesdk LogUtil 的日志文件。
 * 报错日志受 UrlConstants.debugEnabled 控制，接口数据日志受 UrlConstants.loggingEnabled 控制。
 */
public class LogUtils {

	public LogUtils() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public static void logEmpty(String msg) {
		// Not gated by either flag.
		LogUtil.debugOut(msg);
	}

	public static void logOutData(String msg) {
		if (UrlConstants.loggingEnabled) {
			// String.valueOf prints a null message as "null".
			LogUtil.out(String.valueOf(msg));
		}
	}

	public static void logInfoData(String msg) {
		if (UrlConstants.loggingEnabled) {
			LogUtil.i(msg);
		}
	}

	public static void logErrorData(String msg) {
		if (UrlConstants.debugEnabled) {
			LogUtil.e(msg);
		}
	}
}
