/*
 * Submits a role's user name, level, role, server and server name through
 * ApiRequests.submitRoleInfo and reports to RoleSubmitController's callBack. Unlike the login and
 * order callbacks, failures carry no message: code 2 is sent with null, and code 1 with the
 * ResultWrapper itself.
 */
package com.yx116.layout.server;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.callback.function.RequestCallBack;

/**
 * Sends role info to the juhe server; all values go as strings.
 */
class RoleSubmitCallBack implements RequestCallBack {
    RoleSubmitCallBack(RoleSubmitController controller, String userName, String level, String role,
            String server, String serverName) {
        this.controller = controller;
        this.userName = userName;
        this.level = level;
        this.role = role;
        this.server = server;
        this.serverName = serverName;
        if (false) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
	final String userName;
    final String level;
    final String role;
    final String server;
    final String serverName;
    final RoleSubmitController controller;

	@Override
	public Object doInBackground() throws ResultException {
		ResultWrapper response = null;
		try {
			response = ApiRequests.submitRoleInfo(ResultWrapper.class,
					userName, level, role, server,
					serverName);
		} catch (Exception e) {
			// Any failure of the request becomes a ResultException with a fixed message, and the
			// cause is dropped.
			throw new ResultException("提交角色信息失败！");
		}
		return response;
	}

	@Override
	public void onPreExecute() {

	}

	@Override
	public void onResponse(int responseCode, String msg, Object obj) {
		// A finished request whose wrapper is null or whose state is not "1", e.g. "0", is
		// reported the same way as a failed request.
		if (responseCode == 1) {
			ResultWrapper response = (ResultWrapper) obj;
			if (response == null
					|| !response.getState().equals("1")) {
				if (controller.callBack != null)
					controller.callBack.onActionResult(
							2, null);
			} else {
				if (controller.callBack != null)
					controller.callBack.onActionResult(
							1, obj);
			}
		} else {
			if (controller.callBack != null)
				controller.callBack.onActionResult(
						2, null);
		}
	}

}
