/*
 * Holds two screen-orientation codes as public static ints: SCREEN_LAND is 1 and SCREEN_PORT is 2.
 */
package com.yx116.gamesdk.model.params;

import com.ylwl.fixpatch.AntilazyLoad;

public class YX116ScreenType {
	public YX116ScreenType() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	//是否是横屏
	public static int SCREEN_LAND = 1;
	//是否是竖屏
	public static int SCREEN_PORT = 2;
}
