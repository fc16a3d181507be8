/*
 * Makes an open-id login in the background and reports to the owning LoginController's callBack.
 * doInBackground sends user name, password and extra to ApiRequests.loginByOpenId and parses a
 * LoginResponse. Code 1 carries the response only when the request succeeded and its state is "1";
 * otherwise code 2 carries the message text.
 */
package com.yx116.layout.server;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.LoginResponse;
import com.yx116.layout.callback.function.RequestCallBack;

class LoginCallBack2 implements RequestCallBack {
    final String userName;
    final String password;
    final String extra;
    final LoginController controller;
    LoginCallBack2(LoginController controller, String userName, String password, String extra)
    {
        this.controller=controller;
        this.userName=userName;
        this.password=password;
        this.extra=extra;
        if (false) {
            System.out.println(AntilazyLoad.class);
        }
    }
	public Object doInBackground() throws ResultException {
		LoginResponse response = null;
		try {
			response = (LoginResponse) ApiRequests.loginByOpenId(LoginResponse.class,
					userName, password, extra);
		} catch (Exception e) {
			// Any failure becomes a ResultException with a fixed message, and the cause is
			// dropped.
			throw new ResultException("深度登录失败！");
		}
		return response;
	}

	public void onPreExecute() {

	}

	/**
	 * responseCode 1 is the only value taken as a finished request; within it, a null response or
	 * a state such as "0" still falls back to code 2 with msg.
	 */
	public void onResponse(int responseCode, String msg, Object obj) {
		if (responseCode == 1) {
			LoginResponse response = (LoginResponse) obj;
			if (response == null || !response.getState().equals("1")) {
				if (controller.callBack != null)
				    controller.callBack.onActionResult(2, msg);
			} else {
				if (controller.callBack != null)
				    controller.callBack.onActionResult(1, response);
			}
		} else {
			if (controller.callBack != null)
			    controller.callBack.onActionResult(2, msg);
		}
	}

}
