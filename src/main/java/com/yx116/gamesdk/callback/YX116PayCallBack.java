/*
 * Four payment outcomes; checking is a state apart from success, failure and cancel.
 */
package com.yx116.gamesdk.callback;

/**
 * 支付结果回调，由游戏实现
 */
public interface YX116PayCallBack {

	public void onPaySuccess();

	public void onPayFailed();

	public void onPayCancel();

	public void onPayChecking();
}
