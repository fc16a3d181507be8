/*
 * One compile-time version constant; code that reads it inlines the value, so changing it needs
 * those callers recompiled.
 */
package com.yx116.layout.constant;

import com.ylwl.fixpatch.AntilazyLoad;

public class VersionConstants {

	public static final String SDK_VERSION = "1.0";

	public VersionConstants() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
