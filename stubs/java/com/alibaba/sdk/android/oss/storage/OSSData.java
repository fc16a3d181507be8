package com.alibaba.sdk.android.oss.storage;

import com.alibaba.sdk.android.oss.OSSService;
import com.alibaba.sdk.android.oss.model.AuthenticationType;
import com.alibaba.sdk.android.oss.model.ClientConfiguration;
import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Stand-in for the Aliyun OSS Android SDK's legacy 1.x API, which no package registry serves.
 * One object of a bucket. upload() really sends the bytes: an HTTP PUT of the data to
 * http://<bucket's host>/<object key> (the host the code configured for the bucket), with
 * Content-Type, Date and, under ORIGIN_AKSK, the token the bucket's TokenGenerator computes as
 * the Authorization header. Any 2xx answer is success.
 */
public class OSSData {

	private final OSSService service;
	private final OSSBucket bucket;
	private final String objectKey;
	private byte[] data;
	private String contentType;

	public OSSData(OSSService service, OSSBucket bucket, String objectKey) {
		this.service = service;
		this.bucket = bucket;
		this.objectKey = objectKey;
	}

	public void setData(byte[] data, String contentType) {
		this.data = data;
		this.contentType = contentType;
	}

	public void upload() throws OSSException {
		SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		String date = format.format(new Date(service.currentTimeMillis()));

		HttpURLConnection conn = null;
		try {
			URL url = new URL("http://" + bucket.getHostId() + "/" + objectKey);
			conn = (HttpURLConnection) url.openConnection();
			ClientConfiguration config = service.getClientConfiguration();
			conn.setConnectTimeout(config.getConnectTimeout());
			conn.setReadTimeout(config.getSocketTimeout());
			conn.setRequestMethod("PUT");
			conn.setDoOutput(true);
			conn.setFixedLengthStreamingMode(data.length);
			conn.setRequestProperty("Content-Type", contentType);
			conn.setRequestProperty("Date", date);
			if (service.getAuthenticationType() == AuthenticationType.ORIGIN_AKSK
					&& bucket.getTokenGenerator() != null) {
				String token = bucket.getTokenGenerator().generateToken("PUT", "", contentType,
						date, "", "/" + bucket.getBucketName() + "/" + objectKey);
				conn.setRequestProperty("Authorization", token);
			}
			OutputStream out = conn.getOutputStream();
			out.write(data);
			out.close();
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new OSSException("upload of " + objectKey + " failed: HTTP " + code);
			}
		} catch (OSSException e) {
			throw e;
		} catch (Exception e) {
			throw new OSSException("upload of " + objectKey + " failed", e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
