package com.shengpay.express.smc.enums;

/**
 * Stand-in for Shengpay's Express SMC payment SDK (com.shengpay.express.smc), which no package
 * registry serves. The outcome ExpressSmcClientActivity returns in the "returnValue" extra, by
 * name; PayCenterActivity reads it with isSuccess / isFailed and treats anything else as cancelled.
 */
public enum TransStatus {
	SUCCESS, FAILED, CANCEL;

	public static boolean isSuccess(String value) {
		return SUCCESS.name().equals(value);
	}

	public static boolean isFailed(String value) {
		return FAILED.name().equals(value);
	}
}
