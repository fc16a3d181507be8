/*
 * Splits a request into preparation, a background call that may throw YX116Exception, and a
 * response carrying status, message and object.
 */
package com.yx116.gamesdk.callback;

import com.yx116.gamesdk.api.YX116Exception;

public interface YX116RequestCallBack {

	/**
	 * 在主线程执行前准备，如弹出加载进度条
	 */
	public void onPreExecute();

	/**
	 * 后台线程中请求网络
	 */
	public Object doInBackground() throws YX116Exception;

	/**
	 * 网络请求结果回调
	 */
	public void onResponse(int status, String msg, Object obj);
}
