/*
 * One page of gifts as parsed from JSON. The fields are read-only after parsing.
 */
package com.yx116.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;

/**
 * 一页礼包列表：data 为本页礼包，game_log 为游戏图标地址，total 为礼包总数，max_page 为总页数。
 */
public class GameGiftList {

    /**
     * Null when the JSON has no data key.
     */
    private ArrayList<GameGift> data;

    private String game_log;

    /**
     * total is a String while max_page is an int, so each is kept in the type it is parsed into.
     */
    private String total;

    private int max_page;

    public GameGiftList() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public ArrayList<GameGift> getData() {
        return data;
    }

    public String getGame_log() {
        return game_log;
    }

    public String getTotal() {
        return total;
    }

    public int getMax_page() {
        return max_page;
    }

}
