/*
 * Read-only record: it has getters but no setters, and the constructor assigns nothing, so its
 * four fields stay null unless they are written directly, which Java allows through reflection.
 */
package com.yx116.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 一条充值记录：订单号、完成时间、支付方式和金额，都按服务器返回的文本显示。
 */
public class PayRecord {

    private String recharge_pidOrder;

    private String recharge_finishTime;

    private String recharge_bank;

    private String recharge_amount;

    public PayRecord() {
        // Boolean.FALSE unboxes to false, so this body never runs.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getRecharge_pidOrder() {
        return recharge_pidOrder;
    }

    public String getRecharge_finishTime() {
        return recharge_finishTime;
    }

    public String getRecharge_bank() {
        return recharge_bank;
    }

    public String getRecharge_amount() {
        return recharge_amount;
    }

}
