/*
 * Game-side hook with separate calls for an account switch and a logout.
 */
package com.yx116.gamesdk.callback;

/**
 * 注销、切换帐号回调，由游戏实现
 */
public interface YX116LogoutCallBack {

	public void onSwitch();

	public void onLogoutSuccess();
}
