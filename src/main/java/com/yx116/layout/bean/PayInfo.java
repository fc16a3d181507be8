/*
 * One payment method parsed from the server's list. The fields have getters only, so instances
 * change only through parsing or the copy constructor.
 */
package com.yx116.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 一种支付方式（服务器 sdkPayList 列表的一项）：id 为支付方式编号，paybank 为下单时的银行代码，
 * payname 为名称，payimg 为图标地址。
 */
public class PayInfo {

    private int id;

    private String payname;

    private String paybank;

    private String payimg;

    public PayInfo() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Copies all four fields one by one; a null argument throws NullPointerException.
     */
    public PayInfo(PayInfo payInfo) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.id = payInfo.id;
        this.payname = payInfo.payname;
        this.paybank = payInfo.paybank;
        this.payimg = payInfo.payimg;
    }

    public int getId() {
        return id;
    }

    public String getPayname() {
        return payname;
    }

    public String getPaybank() {
        return paybank;
    }

    public String getPayimg() {
        return payimg;
    }

}
