/*
 * Four no-argument notifications: payment success, failure, cancellation, or no result yet from
 * the payer side.
 */
package com.yx116.layout.callback;

public interface PayCallBack {
	/**
	 * 支付成功回调
	 */
	public void onPaySuccess();
	
	/**
	 * 支付失败回调
	 */
	public void onPayFailed();
	
	/**
	 * 支付取消回调
	 */
	public void onPayCancel();
	
	/**
	 * 支付方未返回结果回调
	 */
	public void onPayChecking();
}
