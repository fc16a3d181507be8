/*
 * Two no-argument notifications reporting whether an authentication succeeded or failed.
 */
package com.yx116.layout.callback;

public interface AuthCallBack {

	/**
	 * 认证成功回调
	 */
	public void onAuthSuccess();
	
	/**
	 * 认证失败回调
	 */
	public void onAuthFailed();
}
