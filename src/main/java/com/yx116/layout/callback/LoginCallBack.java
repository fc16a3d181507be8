/*
 * Reports a login or registration outcome: success with a UserInfo, failure, or cancellation.
 */
package com.yx116.layout.callback;

import com.yx116.layout.bean.UserInfo;

public interface LoginCallBack {

	/**
	 * 登录、注册成功回调
	 */
	public void onLoginSuccess(UserInfo userInfo);
	
	/**
	 * 登录、注册失败回调
	 */
	public void onLoginFail();
	
	/**
	 * 登录、注册取消回调
	 */
	public void onLoginCancel();
}
