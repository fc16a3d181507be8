/*
 * Carries one bundle's update data as public string fields: two version strings, a local path, a
 * download address, an md5 text and an update state. Fields can be set directly or through the
 * setters, and all start null.
 */
package com.yx116.gamesdk.model.bean;

import com.ylwl.fixpatch.AntilazyLoad;

public class BundleInfo {

	public String superVersion;
	public String sdkVersion;
	public String path;
	public String downLoadUrl;
	public String md5;
public String updataState;

	public BundleInfo() {
		// Never runs; it only references AntilazyLoad.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getUpdataState() {
	return updataState;
}

public void setUpdataState(String updataState) {
	this.updataState = updataState;
}

	public String getSuperVersion() {
		return superVersion;
	}

	public void setSuperVersion(String superVersion) {
		this.superVersion = superVersion;
	}

	public String getSdkVersion() {
		return sdkVersion;
	}

	public void setSdkVersion(String sdkVersion) {
		this.sdkVersion = sdkVersion;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDownLoadUrl() {
		return downLoadUrl;
	}

	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}

	public String getMd5() {
		return md5;
	}

	public void setMd5(String md5) {
		this.md5 = md5;
	}

}
