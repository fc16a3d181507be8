/*
 * Holds a version-update reply on top of ResultWrapper: a status string plus the release version,
 * readme, download address and md5. The copy constructor builds a new object from another one's
 * five fields.
 */
package com.yx116.gamesdk.model.bean;

import com.ylwl.fixpatch.AntilazyLoad;

public class UpdataResponse extends ResultWrapper {

	private String updataStatus;
	private String releaseVersion;
	private String releaseVersionReadme;
	private String releaseUrl;
	private String releaseMd5;
	
	public UpdataResponse(){
		// Never runs; it only references AntilazyLoad.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/** Copies each field as it stands, so a null field stays null. */
	public UpdataResponse(UpdataResponse updataResponse) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		 // Only the five fields declared in this class are copied; fields from ResultWrapper are
		 // not copied here, and a null argument throws NullPointerException at the first getter.
		 this.updataStatus = updataResponse.getUpdataStatus();
		 this.releaseMd5 = updataResponse.getReleaseMd5();
		 this.releaseUrl = updataResponse.getReleaseUrl();
		 this.releaseVersion = updataResponse.getReleaseVersion();
		 this.releaseVersionReadme = updataResponse.getReleaseVersionReadme();
	}

	public String getUpdataStatus() {
		return updataStatus;
	}

	public void setUpdataStatus(String updataStatus) {
		this.updataStatus = updataStatus;
	}



	public String getReleaseVersion() {
		return releaseVersion;
	}

	public void setReleaseVersion(String releaseVersion) {
		this.releaseVersion = releaseVersion;
	}

	public String getReleaseVersionReadme() {
		return releaseVersionReadme;
	}

	public void setReleaseVersionReadme(String releaseVersionReadme) {
		this.releaseVersionReadme = releaseVersionReadme;
	}

	public String getReleaseUrl() {
		return releaseUrl;
	}

	public void setReleaseUrl(String releaseUrl) {
		this.releaseUrl = releaseUrl;
	}

	public String getReleaseMd5() {
		return releaseMd5;
	}

	public void setReleaseMd5(String releaseMd5) {
		this.releaseMd5 = releaseMd5;
	}

	
}
