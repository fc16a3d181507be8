/*
 * Process-wide handler for uncaught exceptions. init stores a context and installs the singleton
 * as the default handler, keeping the previous one. On a crash, handleException collects app
 * version and Build fields into extraInfo, prints the trace and writes a log file under external
 * storage. uncaughtException then resets SDK managers, kills background processes for the package
 * and ends the process. init must run before any crash, because the handler uses mContext.
 */
package com.yx116.gamesdk.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.component.InitCallbackManager;
import com.yx116.gamesdk.component.LoadingFloatManager;
import com.yx116.gamesdk.config.GameConfig;
import com.yx116.gamesdk.utils.TelephoneUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance = null;
	private Context mContext = null;
	private Thread.UncaughtExceptionHandler defaultExceptionHandler;
	/**
	 * Key-value pairs written at the top of each crash log; entries persist across calls, and a
	 * repeated key is overwritten.
	 */
	private Map<String, String> extraInfo = new HashMap<String, String>();
	/**
	 * Timestamp for log file names has one-second resolution, so two crashes within the same
	 * second get the same file name.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd_HH-mm-ss");

	private CrashHandler() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public static CrashHandler getInstance() {
		if (null == instance) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		this.mContext = context;
		// Keeps the previous default handler so that a crash this class declines can still be
		// passed on.
		defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		// handleException returns false only for a null throwable, so the previous handler is used
		// only in that case. Any other crash is logged and then ends the process here.
		if (!handleException(throwable) && defaultExceptionHandler != null) {
			defaultExceptionHandler.uncaughtException(thread, throwable);
		} else {
			InitCallbackManager.getInstance().reset();
			LoadingFloatManager.getInstance().removeAllFloats();
			// Cleanup order is: clear SDK callback and float state, kill the package's background
			// processes, kill this process, then exit the VM with status 1.
			ActivityManager activityMgr = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);  
			activityMgr.killBackgroundProcesses(mContext.getPackageName()); 
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	private boolean handleException(Throwable throwable) {
		if (throwable == null) {
			return false;
		}
		// Starts a separate thread that prepares its own Looper and loops until that Looper quits.
		new Thread() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void run() {
				Looper.prepare();
				Looper.loop();
			}
		}.start();
		collectDeviceInfo(mContext);
		throwable.printStackTrace();
		saveCrashLog(throwable);
		return true;
	}

	/**
	 * 主要用于保存崩溃Log
	 * 
	 * @param ex 崩溃异常
	 * @return 日志文件名，写入失败时为null
	 */
	private String saveCrashLog(Throwable ex) {
		try {
			StringBuffer sb = new StringBuffer();
			// Extra info comes first, one "key = value" line per entry, in HashMap iteration
			// order.
			for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				sb.append(key + " = " + value + "\n");
			}
			// 获取并写入exception
			StringWriter writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			// Walks the cause chain from the direct cause inward and prints each cause's trace;
			// these traces come before the top-level trace in the file.
			Throwable cause = ex.getCause();
			while (cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			printWriter.close();
			String result = writer.toString();
			// 为保证打印出来的crash log更清晰，先写入额外信息，然后打印EXCEPTION信息
			StringWriter mStringWriter = new StringWriter();
			PrintWriter mPrintWriter = new PrintWriter(mStringWriter);
			ex.printStackTrace(mPrintWriter);
			sb.append(result + "\n" + mStringWriter.toString());
			mStringWriter.close();
			mPrintWriter.close();
			// 保存
			String time = dateFormat.format(new Date());
			String fileName = "crash_" + time + ".log";
			// Without an SD card nothing is written, but the file name is still returned; null is
			// returned only when an exception is thrown.
			if (TelephoneUtil.hasSDCard()) {
				// The path is external storage root / sdkDirName / crashDirName / PACKAGE_NAME,
				// and missing directories are created.
				String crashPath = Environment.getExternalStorageDirectory()
						.getAbsolutePath() + File.separator + GameConfig.sdkDirName + File.separator + GameConfig.crashDirName + File.separator+ GameConfig.PACKAGE_NAME;
				File dir = new File(crashPath);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(crashPath
						+ File.separator + fileName);
				// getBytes encodes with the platform default charset.
				fos.write(sb.toString().getBytes());
				fos.close();
			}
			return fileName;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("DLSuperCrashHandler",
					"an error occured while writing log file...", e);
		}
		return null;
	}

	/**
	 * 收集应用版本与设备基本信息。
	 * 
	 * @param context 用于获取包信息的Context
	 */
	private void collectDeviceInfo(Context context) {
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				// Appending "" turns a null versionName into the text "null" instead of throwing.
				String versionName = packageInfo.versionName + "";
				String versionCode = packageInfo.versionCode + "";
				String sdkVersion = Build.VERSION.SDK_INT + "";
				extraInfo.put("versionName：", versionName);
				extraInfo.put("versionCode：", versionCode);
				extraInfo.put("VERSION.SDK_INT：", sdkVersion);
			}
			// Build
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				String fieldName = field.getName();
				try {
					String fieldValue = field.get(null).toString();
					extraInfo.put(fieldName, fieldValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("DLSuperCrashHandler",
					"an error occured when collect package info", e);
			e.printStackTrace();
		}
	}
}
