/*
 * Builds the intents for picking or photographing an image for the customer-service page, and
 * turns their results into a file path. createCaptureIntent fixes the output file before the
 * camera starts. The caller keeps that intent and passes it back as source to resolveFilePath,
 * which prefers its EXTRA_OUTPUT over the returned data. The capture target lives in
 * getCustomerDirPath, whose root depends on whether external storage is mounted.
 */
package com.yx116.layout.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.constant.DirectoryConstants;

import java.io.File;

/**
 * 客服页面上传图片用的选图、拍照与路径解析
 */
public class CustomerImageUtils {

	public CustomerImageUtils() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 客服图片目录 YX116SDK/Public/Customer（外存不可用时在下载缓存目录下）
	 */
	public static String getCustomerDirPath() {
		File root = DeviceUtils.isSdCardMounted() ? Environment.getExternalStorageDirectory()
				: Environment.getDownloadCacheDirectory();
		return root.getAbsolutePath() + File.separator + DirectoryConstants.sdkDir + File.separator
				+ DirectoryConstants.publicDir + File.separator + "Customer";
	}

	/**
	 * 从相册选一张图片
	 */
	public static Intent createPickImageIntent() {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		return intent;
	}

	/**
	 * 拍照，照片写入客服图片目录下的新文件（EXTRA_OUTPUT）
	 */
	public static Intent createCaptureIntent() {
		File dir = new File(getCustomerDirPath());
		if (!dir.exists()) {
			// The result of mkdirs is not checked, so the camera may be handed a path in a
			// directory that could not be created.
			dir.mkdirs();
		}
		File out = new File(dir, System.currentTimeMillis() + ".jpg");
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
		return intent;
	}

	/**
	 * 选图或拍照返回后的文件路径：拍照取发出的 EXTRA_OUTPUT，选图取返回的 Uri
	 * （file 直接取路径，content 查询 MediaStore 的 DATA 列）。取不到返回 null
	 */
	public static String resolveFilePath(Activity activity, Intent source, Intent data) {
		// A pick intent carries no EXTRA_OUTPUT, so for picks the Uri comes from data.getData().
		Uri uri = source == null ? null : (Uri) source.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		if (uri == null && data != null) {
			uri = data.getData();
		}
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}
}
