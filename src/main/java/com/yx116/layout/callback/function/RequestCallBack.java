/*
 * Three request stages: main-thread preparation, a background call that may throw ResultException,
 * then the state, message and result callback.
 */
package com.yx116.layout.callback.function;

import com.yx116.layout.base.ResultException;

public interface RequestCallBack {

	/**
	 * 在主线程执行前准备，如弹出加载进度条
	 */
	public void onPreExecute();
	
	/**
	 * 后台线程中请求网络
	 */
	public Object doInBackground() throws ResultException;
	
	/**
	 * 网络请求结果回调
	 */
	public void onResponse(int state, String message, Object result);
}
