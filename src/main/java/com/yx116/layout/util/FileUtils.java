/*
 * Locates the SDK's picture cache directory and creates it if missing; it sits under external
 * storage, or under the download cache directory when none is mounted.
 */
package com.yx116.layout.util;

import android.os.Environment;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.constant.DirectoryConstants;

import java.io.File;

public class FileUtils {

	public FileUtils() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 图片缓存目录 YX116SDK/Public/PicCache（外存不可用时在下载缓存目录下），不存在时创建
	 */
	public static File getPicCacheDir() {
		File root = DeviceUtils.isSdCardMounted() ? Environment.getExternalStorageDirectory()
				: Environment.getDownloadCacheDirectory();
		File dir = new File(root, DirectoryConstants.sdkDir + File.separator + DirectoryConstants.publicDir
				+ File.separator + "PicCache");
		if (!dir.exists()) {
			// mkdirs can fail without notice, so the returned File may not exist.
			dir.mkdirs();
		}
		return dir;
	}
}
