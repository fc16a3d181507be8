package com.alibaba.sdk.android.oss;

/**
 * Stand-in for the Aliyun OSS Android SDK's legacy 1.x API (com.alibaba.sdk.android.oss), which no
 * package registry serves (only the 2.x SDK with another API is published). Written from the SDK's
 * callers (task/ImageUploadTask): hands out the one shared OSSService.
 */
public class OSSServiceProvider {

	private static final OSSService service = new OSSService();

	public static OSSService getService() {
		return service;
	}
}
