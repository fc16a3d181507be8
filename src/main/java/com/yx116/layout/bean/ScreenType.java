/*
 * Adds no members to YX116ScreenType, so every constant it exposes is the inherited one.
 */
package com.yx116.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.model.params.YX116ScreenType;

/**
 * 屏幕方向；SCREEN_LAND / SCREEN_PORT 取自 YX116ScreenType，与游戏传入的 "Screentype" 同值。
 */
public class ScreenType extends YX116ScreenType {

    public ScreenType() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

}
