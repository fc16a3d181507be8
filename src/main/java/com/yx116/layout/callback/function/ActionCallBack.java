package com.yx116.layout.callback.function;

/**
 * The login callbacks here treat actionResult 1 apart from all other values.
 */
public interface ActionCallBack {
	
	/**
	 * 所有功能行为活动回调
	 * @param actionResult 行为活动结果
	 * @param actionResultObj 行为活动结果对象 
	 */
	public void onActionResult(int actionResult, Object actionResultObj);
}
