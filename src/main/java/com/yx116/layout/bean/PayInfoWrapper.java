/*
 * Mutable holder for one payment order: order data, the chosen method and bank, card data and
 * voucher choice. cardAmount, cardNum and cardPwd have getters only, so within this class they
 * keep their initial null. voucherList and useVoucher have setters only.
 */
package com.yx116.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 一次支付下单的全部参数：订单信息、支付方式、银行代码和所用代金券。
 */
public class PayInfoWrapper {

    private String userName;

    /**
     * A double; this class gives it no unit and no range check.
     */
    private double amount;

    private String order;

    private String serverNum;

    private String serverName;

    private String playerName;

    private String extra;

    private String productName;

    /**
     * 支付方式，即所选 PayInfo 的 id（1 支付宝，2 盛付通，3 牛币，4 卡类/网页，12 微信 H5）
     */
    private int payMethod;

    /**
     * Bank code as a plain string, set separately from payMethod; nothing links the two here.
     */
    private String bank;

    /**
     * 卡类支付的面额、卡号和卡密
     */
    private String cardAmount;

    private String cardNum;

    private String cardPwd;

    /**
     * Set-only: this class has no getter for the list.
     */
    private ArrayList<PayVoucher> voucherList;

    /**
     * Set-only, with no getter, and it defaults to false.
     */
    private boolean useVoucher;

    /**
     * 所用代金券的类型 id、抵扣金额和券码
     */
    private String vouType;

    /**
     * The deduction is kept as a String, not a number, so any arithmetic needs parsing first.
     */
    private String deduction;

    private String vouKey;

    public PayInfoWrapper() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getServerNum() {
        return serverNum;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCardAmount() {
        return cardAmount;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardPwd() {
        return cardPwd;
    }

    public void setVoucherList(ArrayList<PayVoucher> voucherList) {
        this.voucherList = voucherList;
    }

    /**
     * Nothing here keeps this flag in step with the voucher fields; each is set on its own.
     */
    public void setUseVoucher(boolean useVoucher) {
        this.useVoucher = useVoucher;
    }

    public String getVouType() {
        return vouType;
    }

    public void setVouType(String vouType) {
        this.vouType = vouType;
    }

    public String getDeduction() {
        return deduction;
    }

    public void setDeduction(String deduction) {
        this.deduction = deduction;
    }

    public String getVouKey() {
        return vouKey;
    }

    public void setVouKey(String vouKey) {
        this.vouKey = vouKey;
    }

}
