/*
 * Four read-only string fields with getters only; the constructor assigns nothing, so each stays
 * null unless written directly.
 */
package com.yx116.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 用户已领取的一个礼包：游戏图标、礼包名、激活码和截止日期。
 */
public class UserOwnGift {

    private String game_log;

    private String gift_name;

    private String gift_key;

    private String gift_etime;

    public UserOwnGift() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getGame_log() {
        return game_log;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_key() {
        return gift_key;
    }

    public String getGift_etime() {
        return gift_etime;
    }

}
