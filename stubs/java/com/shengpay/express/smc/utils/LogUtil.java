package com.shengpay.express.smc.utils;

/**
 * Stand-in for Shengpay's Express SMC payment SDK (com.shengpay.express.smc), which no package
 * registry serves. initLog switches the stand-in's own logging on or off.
 */
public class LogUtil {

	static boolean enabled;

	public static void initLog(boolean enable) {
		enabled = enable;
	}

	public static boolean isEnabled() {
		return enabled;
	}
}
