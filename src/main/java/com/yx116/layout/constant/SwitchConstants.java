/*
 * A mutable flag read by LoginManager.autoLogin to choose its login path.
 */
package com.yx116.layout.constant;

import com.ylwl.fixpatch.AntilazyLoad;

public class SwitchConstants {

	/**
	 * 自动登录时选用的登录方式
	 */
	public static boolean useAltLogin = false;

	public SwitchConstants() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
