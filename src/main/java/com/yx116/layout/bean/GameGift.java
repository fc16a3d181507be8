/*
 * One gift as parsed from JSON. had_get is the only field that can change after parsing, through
 * its setter.
 */
package com.yx116.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 一个游戏礼包：gift_number 为剩余数量，gift_total 为总数，had_get 表示当前用户已领取。
 */
public class GameGift {

    private int gift_id;

    private String gift_name;

    private String gift_content;

    /**
     * The end time is kept as the raw string and is never parsed.
     */
    private String gift_etime;

    /**
     * Remaining and total counts, for example 30 of 100 left; nothing here checks that number does
     * not exceed total.
     */
    private int gift_number;

    private int gift_total;

    private boolean had_get;

    public GameGift() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public int getGift_id() {
        return gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_content() {
        return gift_content;
    }

    public String getGift_etime() {
        return gift_etime;
    }

    public int getGift_number() {
        return gift_number;
    }

    public int getGift_total() {
        return gift_total;
    }

    public boolean isHad_get() {
        return had_get;
    }

    /**
     * The only setter, so the claimed flag can be changed locally without parsing the data again.
     */
    public void setHad_get(boolean had_get) {
        this.had_get = had_get;
    }

}
