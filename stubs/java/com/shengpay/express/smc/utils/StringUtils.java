package com.shengpay.express.smc.utils;

/**
 * Stand-in for Shengpay's Express SMC payment SDK (com.shengpay.express.smc), which no package
 * registry serves. hasText: the string holds at least one non-whitespace character.
 */
public class StringUtils {

	public static boolean hasText(String str) {
		return str != null && str.trim().length() > 0;
	}
}
