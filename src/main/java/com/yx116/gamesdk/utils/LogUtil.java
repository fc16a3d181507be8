/*
 * Writes log messages by level to log files through FileUtil.writeCharToLogFile, each level under
 * its own name (eData, iData, dData, wData, outData); the level methods write null or empty
 * messages as an empty string.
 */
package com.yx116.gamesdk.utils;

import android.text.TextUtils;

public class LogUtil {
    public static final String TAG = "yx116_SDK_LOG";

    public static void debugOut(String str) {

    }

    public static void out(Object o) {
        // Calls toString on o, so a null argument throws NullPointerException instead of being
        // written.
        FileUtil.writeCharToLogFile("outData",o.toString());
    }

    public static void e(String msg) {
        FileUtil.writeCharToLogFile("eData",TextUtils.isEmpty(msg)?"":msg);

    }

    public static void i(String msg) {
        FileUtil.writeCharToLogFile("iData",TextUtils.isEmpty(msg)?"":msg);

    }

    public static void d(String msg) {
        FileUtil.writeCharToLogFile("dData",TextUtils.isEmpty(msg)?"":msg);

    }

    public static void d(String tag,String msg) {
        FileUtil.writeCharToLogFile("dData",TextUtils.isEmpty(msg)?"":msg);

    }

    public static void w(String msg) {
        FileUtil.writeCharToLogFile("wData",TextUtils.isEmpty(msg)?"":msg);
    }

}
