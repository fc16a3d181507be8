package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's client SDK class com.alipay.sdk.app.PayTask (legacy pay(String, boolean)
 * API), which no package registry serves. This is billing, so it takes no payment: pay() answers
 * at once, in Alipay's "resultStatus={..};memo={..};result={..}" form, that the user cancelled
 * (resultStatus 6001, which pay/AliPayResultHandler and PayCenterActivity.alipayOver treat as not
 * paid). Only a test may set another answer, with setNextResult, for the next pay() call alone.
 */
public class PayTask {

	static final String CANCELLED = "resultStatus={6001};memo={未支付};result={}";

	private static String nextResult;

	private final Activity activity;

	public PayTask(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Ignores orderInfo and shows nothing, unlike Alipay's pay(), which waits on its cashier
	 * screen.
	 */
	public String pay(String orderInfo, boolean showLoading) {
		synchronized (PayTask.class) {
			String result = nextResult != null ? nextResult : CANCELLED;
			nextResult = null;
			return result;
		}
	}

	/** For tests only: the answer of the next pay() call, e.g. "resultStatus={9000};memo={};result={}". */
	public static void setNextResult(String result) {
		synchronized (PayTask.class) {
			nextResult = result;
		}
	}
}
