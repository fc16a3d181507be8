/*
 * Notifies either an account switch or a logout back to the login screen.
 */
package com.yx116.layout.callback;

public interface LogoutAccountCallBack {

	/**
	 * 切换账号回调
	 */
	public void onSwitch();
	
	/**
	 * 注销返回登录界面回调
	 */
	public void onLogout();
}
