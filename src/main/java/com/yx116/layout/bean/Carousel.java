/*
 * One carousel item parsed from server JSON. Only getters exist, so the values cannot change after
 * parsing, and with default Gson the snake_case field names must match the JSON keys.
 */
package com.yx116.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 一条广告：图片地址和点击后打开的链接。
 */
public class Carousel {

    private String carousel_image;

    private String carousel_link;

    public Carousel() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getCarousel_image() {
        return carousel_image;
    }

    public String getCarousel_link() {
        return carousel_link;
    }

}
