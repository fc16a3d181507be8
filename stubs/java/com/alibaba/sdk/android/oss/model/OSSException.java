package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for the Aliyun OSS Android SDK's legacy 1.x API, which no package registry serves.
 * Thrown by OSSData.upload() when the object could not be stored.
 */
public class OSSException extends Exception {

	public OSSException(String message) {
		super(message);
	}

	public OSSException(String message, Throwable cause) {
		super(message, cause);
	}
}
