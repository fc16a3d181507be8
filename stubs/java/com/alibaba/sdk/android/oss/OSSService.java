package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.model.AccessControlList;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.TokenGenerator;
import com.alibaba.sdk.android.oss.storage.OSSBucket;
import com.alibaba.sdk.android.oss.storage.OSSData;

/**
 * Stand-in for the Aliyun OSS Android SDK's legacy 1.x API (com.alibaba.sdk.android.oss), which no
 * package registry serves. Written from its callers (task/ImageUploadTask): keeps the global
 * settings the code makes and gives buckets and objects that take them over.
 */
public class OSSService {

	private Context applicationContext;
	private String globalDefaultHostId;
	private AccessControlList globalDefaultACL;
	private AuthenticationType authenticationType;
	private TokenGenerator globalDefaultTokenGenerator;
	// custom standard time minus this device's clock, in seconds
	private long timeOffsetSec;
	private ClientConfiguration clientConfiguration = new ClientConfiguration();

	OSSService() {
	}

	public void setApplicationContext(Context context) {
		this.applicationContext = context;
	}

	public void setGlobalDefaultHostId(String hostId) {
		this.globalDefaultHostId = hostId;
	}

	public void setGlobalDefaultACL(AccessControlList acl) {
		this.globalDefaultACL = acl;
	}

	public void setAuthenticationType(AuthenticationType type) {
		this.authenticationType = type;
	}

	public void setGlobalDefaultTokenGenerator(TokenGenerator generator) {
		this.globalDefaultTokenGenerator = generator;
	}

	public void setCustomStandardTimeWithEpochSec(long epochSec) {
		this.timeOffsetSec = epochSec - System.currentTimeMillis() / 1000;
	}

	public void setClientConfiguration(ClientConfiguration configuration) {
		this.clientConfiguration = configuration;
	}

	/** A bucket takes the global host, ACL and token generator set at this moment. */
	public OSSBucket getOssBucket(String bucketName) {
		return new OSSBucket(bucketName, globalDefaultHostId, globalDefaultACL,
				globalDefaultTokenGenerator);
	}

	public OSSData getOssData(OSSBucket bucket, String objectKey) {
		return new OSSData(this, bucket, objectKey);
	}

	public AuthenticationType getAuthenticationType() {
		return authenticationType;
	}

	public ClientConfiguration getClientConfiguration() {
		return clientConfiguration;
	}

	/** Now on the custom standard time, in milliseconds. */
	public long currentTimeMillis() {
		return System.currentTimeMillis() + timeOffsetSec * 1000;
	}
}
