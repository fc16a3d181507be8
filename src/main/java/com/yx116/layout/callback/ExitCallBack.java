/*
 * One no-argument notification, delivered once an exit is confirmed.
 */
package com.yx116.layout.callback;

public interface ExitCallBack {

	/**
	 * 确定退出回调
	 */
	public void onExit();
}
