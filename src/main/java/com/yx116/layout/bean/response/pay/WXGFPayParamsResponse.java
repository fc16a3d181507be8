/*
 * Carries the seven string values of a pay-parameter reply on top of ResultWrapper's fields, with
 * plain accessors and a toString for readable output.
 */
package com.yx116.layout.bean.response.pay;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.ResultWrapper;

import java.io.Serializable;

/**
 * 
 * @Title: WXGFPayParamsResponse.java
 */

public class WXGFPayParamsResponse extends ResultWrapper implements Serializable {

	/**
	 * Fields use lowercase names while the accessors use camel case, such as appid with getAppId;
	 * toString prints the field names.
	 */
	private String appid;
	private String partnerid;
	private String prepayid;
	private String packageValue;
	private String noncestr;
	private String timestamp;
	private String sign;

	public WXGFPayParamsResponse() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getAppId() {
		return appid;
	}

	public void setAppId(String appid) {
		this.appid = appid;
	}

	public String getPartnerId() {
		return partnerid;
	}

	public void setPartnerId(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getPrepayId() {
		return prepayid;
	}

	public void setPrepayId(String prepayid) {
		this.prepayid = prepayid;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

	public String getNonceStr() {
		return noncestr;
	}

	public void setNonceStr(String nonceStr) {
		this.noncestr = nonceStr;
	}

	public String getTimeStamp() {
		return timestamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timestamp = timeStamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		// Each value is wrapped in quotes without escaping, and a null value appears as the text
		// null; for example appid "a" with nothing else set gives WXGFPayParamsResponse{
		// "appid":"a", "partnerid":"null", and so on through "sign":"null"}.
		final StringBuilder sb = new StringBuilder("WXGFPayParamsResponse{");
		sb.append(" \"appid\":\"").append(appid).append('\"');
		sb.append(", \"partnerid\":\"").append(partnerid).append('\"');
		sb.append(", \"prepayid\":\"").append(prepayid).append('\"');
		sb.append(", \"packageValue\":\"").append(packageValue).append('\"');
		sb.append(", \"noncestr\":\"").append(noncestr).append('\"');
		sb.append(", \"timestamp\":\"").append(timestamp).append('\"');
		sb.append(", \"sign\":\"").append(sign).append('\"');
		sb.append('}');
		return sb.toString();
	}
}
