/*
 * Only onLoginSuccess carries user data, a YX116UserInfo instance.
 */
package com.yx116.gamesdk.callback;

import com.yx116.gamesdk.model.params.YX116UserInfo;

/**
 * 登录结果回调，由游戏实现
 */
public interface YX116LoginCallBack {

	public void onLoginSuccess(YX116UserInfo userInfo);

	public void onLoginFailed();

	public void onLoginCanceled();
}
