/*
 * Uploads a bitmap as a JPEG to an OSS bucket on a background thread and reports the outcome
 * through an ActionCallBack. doInBackground hands off to uploadInBackground, which checks the
 * cancelled flag and otherwise runs uploadImage. uploadImage configures the static OSSService,
 * compresses the bitmap, builds a timestamped object key and uploads it. onPostExecute then
 * reports code 3 if markCancelled was called, or else code 1 with the string uploadImage returned.
 */
package com.yx116.layout.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.StrictMode;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.OSSServiceProvider;
import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.OSSException;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSData;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;
import java.util.Locale;

public class ImageUploadTask extends AsyncTask<Void, Void, String> {

	/**
	 * Static, so every task shares one service, and each upload's initOss call overwrites its
	 * global settings for all tasks.
	 */
	public static OSSService ossService = OSSServiceProvider.getService();
	
	private OSSBucket ossBucket;
	private ActionCallBack callBack;// 请求专用callBack
	/**
	 * Set only by markCancelled; AsyncTask.cancel does not touch it.
	 */
	private boolean cancelled = false;// 是否被取消
	private Bitmap bitmap = null;
	private Context mContext;

	/**
	 * bmp must be non-null by the time the task runs, because compressToBytes calls compress on
	 * it.
	 */
	public ImageUploadTask(Context context, Bitmap bmp, ActionCallBack actionCallBack) {
		this.callBack = actionCallBack;
		this.mContext = context;
		this.bitmap = bmp;
	}

	/**
	 * Runs on the worker thread, so a cancelled task reports code 3 from that thread and returns
	 * null without uploading.
	 */
	protected String uploadInBackground(Void... params) {
		if (cancelled) {
			if (callBack != null)
				callBack.onActionResult(3, null);
			return null;
		}	
		return uploadImage(bitmap);
	}

	/**
	 * On success or on OSSException the callback gets code 1, with either the 17-digit timestamp
	 * or the literal "Upload Fail", so callers must inspect the string to tell them apart.
	 */
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		if (cancelled) {
			if (callBack != null)
				callBack.onActionResult(3, null);
			return;
		}
		if (callBack != null) {
			callBack.onActionResult(1, result);
		}
	}

	/**
	 * The timestamp is the 4-digit year, then 2-digit month, day, hour, minute and second, then a
	 * 3-digit millisecond, which gives 17 digits in all.
	 */
	private String uploadImage(Bitmap bmp) {
				

		// 初始化ossService数据
		initOss(mContext);

		byte[] jpegBytes = compressToBytes(bmp);
		Calendar calendar = Calendar.getInstance();
		int date = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
		int month = calendar.get(Calendar.MONTH) + 1;
		int year = calendar.get(Calendar.YEAR);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int min = calendar.get(Calendar.MINUTE);
		int sec = calendar.get(Calendar.SECOND);
		int mill = calendar.get(Calendar.MILLISECOND);
		// Locale.US keeps the digits ASCII whatever the device locale.
		String ext = String.format(Locale.US, "%04d%02d%02d%02d%02d%02d%03d", year, month, date, hour, min, sec, mill);
		String fileName = "CloudPhoto/"+"image_"+ext+".jpeg";
		OSSData data = ossService.getOssData(ossBucket, fileName);
		
		
		data.setData(jpegBytes, "image/jpeg");
		// Only OSSException is caught; any runtime exception from the upload propagates out of
		// doInBackground.
		try {
			
			LogUtils.logOutData("Upload Star");
			data.upload();
			LogUtils.logOutData("Upload Success");
		} catch ( OSSException e) {
			e.printStackTrace();
			LogUtils.logOutData("Upload Fail");
			return "Upload Fail";
		}
		return ext;
		
	}
	/**
	 * Called on the worker thread before every upload; permitAll lifts StrictMode checks for that
	 * thread only, and the token generator receives this task.
	 */
	private void initOss(Context context)
	{
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		ossService.setApplicationContext(context);
         ossService.setGlobalDefaultHostId("oss-cn-hangzhou.aliyuncs.com");
        ossService.setGlobalDefaultACL(AccessControlList.PUBLIC_READ);

        ossService.setAuthenticationType(AuthenticationType.ORIGIN_AKSK);
        ossService.setGlobalDefaultTokenGenerator(new OssTokenGenerator(this));
        // Gives the SDK the device clock in epoch seconds (milliseconds divided by 1000).
        ossService.setCustomStandardTimeWithEpochSec(System
        .currentTimeMillis() / 1000);
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        // Connect and socket timeouts are 15000 ms each.
        clientConfiguration.setConnectTimeout(15 * 1000);
        clientConfiguration.setSocketTimeout(15 * 1000);
        clientConfiguration.setMaxConnections(50);
        ossService.setClientConfiguration(clientConfiguration);
        ossBucket =
        ossService.getOssBucket("new-116yx");
	}
	/**
	 * Quality 100 keeps full JPEG quality, and the whole encoded image is held in memory as one
	 * array.
	 */
	public byte[] compressToBytes(Bitmap bitmap) {  
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);  
        return baos.toByteArray();  
    }

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * Only raises the flag: an upload that is already running is not stopped, and the flag is read
	 * before the upload and again in onPostExecute.
	 */
	public void markCancelled() {
		this.cancelled = true;
	}

	@Override
	protected String doInBackground(Void... params) {
		return this.uploadInBackground(params);
	}
}
