/*
 * Game-side hook; ExampleGameActivity finishes itself only from onExit.
 */
package com.yx116.gamesdk.callback;

/**
 * 退出游戏回调，由游戏实现
 */
public interface YX116ExitCallBack {

	public void onExit();
}
