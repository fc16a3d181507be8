/*
 * Gathers a user's account, profile, address, balance and voucher data in one mutable object.
 * Every getter returns the stored value and every setter stores its argument without checks. clone
 * is a shallow copy: string fields can be replaced on the copy without touching the original. The
 * voucher list, however, is one shared list object. A new object has null strings, false for
 * idVerified, 0 for both balances and a null voucher list.
 */
package com.yx116.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人中心的用户资料：用户信息、地址资料、牛币余额和代金券列表汇总在一起；
 * 经 Bundle("user_info") 传给资料编辑页，所以是 Serializable。
 */
public class PersonalInfo implements Serializable, Cloneable {

    private String username;

    /**
     * Stored and returned exactly as set, with no transformation.
     */
    private String password;

    private String bindPhone;

    /**
     * 积分、经验、VIP 等级、升级所需经验都按服务器返回的文本保存；经验和升级经验由界面按整数解析
     */
    private String integral;

    private String experience;

    private String vipLevle;

    /**
     * Text like the other level fields, so a value such as "1200" must be parsed by the reader
     * before any arithmetic.
     */
    private String nextLevlePoints;

    private String rankImage;

    /**
     * 实名认证的姓名和身份证号
     */
    private String iName;

    private String idcard;

    private String imageUrl;

    /**
     * 昵称
     */
    private String userIName;

    private String birthday;

    private String address;

    private String phone;

    private String realName;

    private String email;

    private String province;

    private String city;

    private String zone;

    /**
     * 地区编号，形如 "省-市-区"
     */
    private String cityiId;

    /**
     * 地区的显示文字
     */
    private String tvAddress;

    private String gametoken;

    /**
     * Defaults to false until setIdVerified is called.
     */
    private boolean idVerified;

    /**
     * 牛币余额；-1 表示冻结，-2 表示查询失败
     */
    private int lbBalance;

    /**
     * 专属牛币余额；-1 表示冻结，0 表示没有或查询失败
     */
    private int zslbBalance;

    /**
     * Null until setVoucherList runs; the getter then returns that same list, so changes made
     * through it reach this object.
     */
    private ArrayList<PayVoucher> voucherList;

    public PersonalInfo() {
        // Boolean.FALSE unboxes to false, so the print never runs.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * super.clone copies each field value into a new object and never throws here, because the
     * class implements Cloneable. The clone gets the same voucherList reference, so adding or
     * removing vouchers, or calling setIsSelect on a voucher, through either object shows in both.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(String bindPhone) {
        this.bindPhone = bindPhone;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getVipLevle() {
        return vipLevle;
    }

    public void setVipLevle(String vipLevle) {
        this.vipLevle = vipLevle;
    }

    public String getNextLevlePoints() {
        return nextLevlePoints;
    }

    public void setNextLevlePoints(String nextLevlePoints) {
        this.nextLevlePoints = nextLevlePoints;
    }

    public String getRankImage() {
        return rankImage;
    }

    public void setRankImage(String rankImage) {
        this.rankImage = rankImage;
    }

    public String getiName() {
        return iName;
    }

    public void setiName(String iName) {
        this.iName = iName;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUserIName() {
        return userIName;
    }

    public void setUserIName(String userIName) {
        this.userIName = userIName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getCityiId() {
        return cityiId;
    }

    public void setCityiId(String cityiId) {
        this.cityiId = cityiId;
    }

    public String getTvAddress() {
        return tvAddress;
    }

    public void setTvAddress(String tvAddress) {
        this.tvAddress = tvAddress;
    }

    public String getGametoken() {
        return gametoken;
    }

    public void setGametoken(String gametoken) {
        this.gametoken = gametoken;
    }

    public boolean isIdVerified() {
        return idVerified;
    }

    public void setIdVerified(boolean idVerified) {
        this.idVerified = idVerified;
    }

    public int getLbBalance() {
        return lbBalance;
    }

    public void setLbBalance(int lbBalance) {
        this.lbBalance = lbBalance;
    }

    public int getZslbBalance() {
        return zslbBalance;
    }

    public void setZslbBalance(int zslbBalance) {
        this.zslbBalance = zslbBalance;
    }

    public ArrayList<PayVoucher> getVoucherList() {
        return voucherList;
    }

    /**
     * Stores the reference itself, so later changes the caller makes to the list also show here.
     */
    public void setVoucherList(ArrayList<PayVoucher> voucherList) {
        this.voucherList = voucherList;
    }

}
