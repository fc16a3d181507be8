package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.TokenGenerator;

/**
 * Stand-in for the Aliyun OSS Android SDK's legacy 1.x API, which no package registry serves.
 * A bucket: its name and the host, ACL and token generator it got from OSSService.
 */
public class OSSBucket {

	private final String bucketName;
	private final String hostId;
	private final AccessControlList acl;
	private final TokenGenerator tokenGenerator;

	public OSSBucket(String bucketName, String hostId, AccessControlList acl,
			TokenGenerator tokenGenerator) {
		this.bucketName = bucketName;
		this.hostId = hostId;
		this.acl = acl;
		this.tokenGenerator = tokenGenerator;
	}

	public String getBucketName() {
		return bucketName;
	}

	public String getHostId() {
		return hostId;
	}

	public TokenGenerator getTokenGenerator() {
		return tokenGenerator;
	}
}
