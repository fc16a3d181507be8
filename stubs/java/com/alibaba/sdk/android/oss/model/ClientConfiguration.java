package com.alibaba.sdk.android.oss.model;

/**
 * Stand-in for the Aliyun OSS Android SDK's legacy 1.x API, which no package registry serves.
 * The connection settings the code makes (task/ImageUploadTask); the timeouts apply to each upload.
 */
public class ClientConfiguration {

	private int connectTimeout;
	private int socketTimeout;
	private int maxConnections;

	public ClientConfiguration() {
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setSocketTimeout(int socketTimeout) {
		this.socketTimeout = socketTimeout;
	}

	public void setMaxConnections(int maxConnections) {
		this.maxConnections = maxConnections;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public int getSocketTimeout() {
		return socketTimeout;
	}
}
