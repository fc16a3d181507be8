package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.callback.function.RequestCallBack;

class SubmitRoleInfoCallback implements RequestCallBack {

    final SubmitRoleInfoTask task;

    final String serverId;

    final String roleName;

    final String roleLevel;

    final String zoneId;

    final String partyName;

    final String guildName;
    SubmitRoleInfoCallback(SubmitRoleInfoTask task, String serverId,
                           String roleName, String roleLevel,
                           String zoneId, String partyName, String guildName) {
        this.task = task;
        this.serverId = serverId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.zoneId = zoneId;
        this.partyName = partyName;
        this.guildName = guildName;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
            return ApiRequests.submitRoleInfo(ResultWrapper.class, serverId, roleName, roleLevel, zoneId, partyName, guildName);
        } catch (Exception e) {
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
