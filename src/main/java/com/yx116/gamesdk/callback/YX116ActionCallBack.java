package com.yx116.gamesdk.callback;

/**
 * actionResult is 1 for success and 2 for failure, with a result object.
 */
public interface YX116ActionCallBack {

	/**
	 * 功能行为活动回调
	 * @param actionResult 行为活动结果（1成功，2失败）
	 * @param actionResultObj 行为活动结果对象
	 */
	public void onActionResult(int actionResult, Object actionResultObj);
}
