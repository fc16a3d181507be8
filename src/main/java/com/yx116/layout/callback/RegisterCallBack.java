/*
 * Reports a registration outcome: success carrying the UserInfo, or failure.
 */
package com.yx116.layout.callback;

import com.yx116.layout.bean.UserInfo;

public interface RegisterCallBack {

	/**
	 * 注册成功回调
	 */
	public void onRegisterSuccess(UserInfo userInfo);
	
	/**
	 * 注册失败回调
	 */
	public void onRegisterFail();
}
