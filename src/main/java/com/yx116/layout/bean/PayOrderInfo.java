/*
 * Holds one game order as plain mutable fields that are read and written only through getters and
 * setters. Each setter stores its argument as given, with no check, so null strings and any double
 * amount, including zero or negative, pass through unchanged. A new object has all strings null
 * and amount 0.0 until the setters fill it.
 */
package com.yx116.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.Serializable;

/**
 * 游戏下单信息；金额单位为元。经 Bundle("order_info") 传给支付中心，所以是 Serializable。
 */
public class PayOrderInfo implements Serializable {

    private String userName;

    /**
     * Amount in yuan as a double, so six yuan is 6.0.
     */
    private double amount;

    private String order;

    private String playerName;

    private String productName;

    private String serverNum;

    private String serverName;

    private String extra;

    public PayOrderInfo() {
        // Boolean.FALSE unboxes to false, so the print never runs; the branch only makes the
        // constructor refer to AntilazyLoad.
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

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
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

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
