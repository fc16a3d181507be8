/*
 * Holds a hot-update reply on top of ResultWrapper: an update state, a download address, an md5,
 * two version strings and an int mandatoryUpdate. The strings start null and mandatoryUpdate
 * starts at 0 until the setters run, and whatever ResultWrapper holds comes along with it.
 */
package com.yx116.gamesdk.model.bean;

import com.ylwl.fixpatch.AntilazyLoad;

public class HotUpdataResponse extends ResultWrapper {
    private String updataState;
    private String downloadUrl;
    private String md5;
    private String superver;
    private String sdkver;
    /**
     * Kept as an int rather than a boolean; it reads 0 until setMandatoryUpdate is called.
     */
    private int mandatoryUpdate;

    public HotUpdataResponse() {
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

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getSuperver() {
        return superver;
    }

    public void setSuperver(String superver) {
        this.superver = superver;
    }

    public String getSdkver() {
        return sdkver;
    }

    public void setSdkver(String sdkver) {
        this.sdkver = sdkver;
    }

    public int getMandatoryUpdate() {
        return mandatoryUpdate;
    }

    public void setMandatoryUpdate(int mandatoryUpdate) {
        this.mandatoryUpdate = mandatoryUpdate;
    }
}
