package com.yx116.gamesdk.face;

import android.content.Context;

public interface IGetInfo {

    /**
     * 设置角色信息
     * @param context 上下文
     * @param serverId 区服ID
     * @param serverName 区服名称
     * @param roleId 角色ID
     * @param roleName 角色名称
     * @param roleLevel 角色等级
     * @param type 类型
     */
    void setUserGameRole(Context context, String serverId, String serverName, String roleId, String roleName, String roleLevel, int type);
}
