/*
 * ExampleGameActivity starts login only from onAuthSuccess.
 */
package com.yx116.gamesdk.callback;

/**
 * 初始化（auth）结果回调，由游戏实现
 */
public interface YX116InitCallBack {

	public void onAuthSuccess();

	public void onAuthFailed();
}
