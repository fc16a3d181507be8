package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for the Aliyun OSS Android SDK's legacy 1.x API, which no package registry serves.
 * The code subclasses it (task/OssTokenGenerator) to sign each request; the token it returns is
 * sent as the request's Authorization header.
 */
public abstract class TokenGenerator {

	public TokenGenerator() {
	}

	public abstract String generateToken(String httpMethod, String md5, String type, String date,
			String ossHeaders, String resource);
}
