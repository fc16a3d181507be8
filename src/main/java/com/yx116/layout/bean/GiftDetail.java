/*
 * Holds the key returned for a claimed gift; read-only after parsing.
 */
package com.yx116.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 领取礼包的结果：gift_key 为激活码。
 */
public class GiftDetail {

    private String gift_key;

    public GiftDetail() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getGift_key() {
        return gift_key;
    }

}
