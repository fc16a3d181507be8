/*
 * Carries one voucher's server fields plus a local selection flag. Fields can come in three ways:
 * one setter at a time, a field-by-field copy of another voucher, or direct field writes. Directly
 * written fields include type_etime, type_sid and voucher_key, which have getters but no setters.
 */
package com.yx116.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.Serializable;

/**
 * 代金券（服务器代金券列表的一项）。金额、最低消费为数字文本，type_etime 为到期时间（秒）；
 * using 为 "0" 可用、"1" 使用中、"2" 已过期，其他值表示不适用于本区服。
 * isSelect 为本地的选中状态（"1" 选中，"0" 未选中）。放在 PersonalInfo 里经 Bundle 传递，所以是 Serializable。
 */
public class PayVoucher implements Serializable {

    private String type_id;

    private String type_name;

    private String type_amount;

    private String type_Minimum;

    private String type_etime;

    private String type_sid;

    private String using;

    private String voucher_key;

    /**
     * Starts as "0", so a voucher made by the no-arg constructor is unselected while all its other
     * fields are null.
     */
    private String isSelect = "0";

    public PayVoucher() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Copies all nine fields, including the selection state, so copying a selected voucher yields
     * a selected copy. Each field is assigned on its own and strings are immutable, so a later
     * setIsSelect on the copy leaves the source unchanged. A null argument throws
     * NullPointerException on the first read.
     */
    public PayVoucher(PayVoucher voucher) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.type_id = voucher.type_id;
        this.type_name = voucher.type_name;
        this.type_amount = voucher.type_amount;
        this.type_Minimum = voucher.type_Minimum;
        this.type_etime = voucher.type_etime;
        this.type_sid = voucher.type_sid;
        this.using = voucher.using;
        this.voucher_key = voucher.voucher_key;
        this.isSelect = voucher.isSelect;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getType_amount() {
        return type_amount;
    }

    public void setType_amount(String type_amount) {
        this.type_amount = type_amount;
    }

    public String getType_Minimum() {
        return type_Minimum;
    }

    public void setType_Minimum(String type_Minimum) {
        this.type_Minimum = type_Minimum;
    }

    /**
     * No setter exists for this field, nor for type_sid or voucher_key; they change only through
     * the copy constructor or direct field writes.
     */
    public String getType_etime() {
        return type_etime;
    }

    public String getType_sid() {
        return type_sid;
    }

    public String getUsing() {
        return using;
    }

    public void setUsing(String using) {
        this.using = using;
    }

    public String getVoucher_key() {
        return voucher_key;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

}
