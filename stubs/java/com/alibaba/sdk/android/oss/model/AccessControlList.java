package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for the Aliyun OSS Android SDK's legacy 1.x API, which no package registry serves.
 * Only the ACL value the code sets (task/ImageUploadTask).
 */
public enum AccessControlList {
	PUBLIC_READ
}
