package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for the Aliyun OSS Android SDK's legacy 1.x API, which no package registry serves.
 * ORIGIN_AKSK (the only value the code sets): each request is signed by the bucket's
 * TokenGenerator from the access key pair.
 */
public enum AuthenticationType {
	ORIGIN_AKSK
}
