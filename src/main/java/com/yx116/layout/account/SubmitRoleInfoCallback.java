/*
 * Sends a player's role details (user name, role id and name, server number and name, level) for a
 * SubmitRoleInfoTask. The result is reported only through the task's ActionCallBack. Success
 * requires status 1 and a reply state of "1", and passes the ResultWrapper with code 1. Any other
 * outcome passes code 2 and null. No toast is shown, so a failure is silent unless the caller
 * reacts to it.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.callback.function.RequestCallBack;

class SubmitRoleInfoCallback implements RequestCallBack {

    final SubmitRoleInfoTask task;

    final String userName;

    final String roleId;

    final String roleName;

    final String serverNum;

    final String serverName;

    /**
     * All values, level included, are held and sent as strings. They are captured at construction,
     * so a later submitRoleInfo call cannot change what this request sends.
     */
    final String level;
    SubmitRoleInfoCallback(SubmitRoleInfoTask task, String userName,
                           String roleId, String roleName,
                           String serverNum, String serverName, String level) {
        this.task = task;
        this.userName = userName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverNum = serverNum;
        this.serverName = serverName;
        this.level = level;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
            return ApiRequests.submitRoleInfo(ResultWrapper.class, userName, roleId, roleName, serverNum, serverName, level);
        } catch (Exception e) {
            // The underlying exception is dropped; only this fixed message remains.
            throw new ResultException("提交角色信息失败！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int status, String msg, Object result) {
        if (status == 1) {
            ResultWrapper resultWrapper = (ResultWrapper) result;
            if (resultWrapper != null && resultWrapper.getState().equals("1")) {
                if (null != task.callback) task.callback.onActionResult(1, resultWrapper);
            } else {
                if (null != task.callback) task.callback.onActionResult(2, null);
            }
        } else {
            if (null != task.callback) task.callback.onActionResult(2, null);
        }
    }
}
