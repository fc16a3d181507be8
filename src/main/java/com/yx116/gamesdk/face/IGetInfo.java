package com.yx116.gamesdk.face;

import android.content.Context;

/**
 * Role info setter; level is an int, separate from the levelName string.
 */
public interface IGetInfo {

    /**
     * 设置角色信息
     * @param context 上下文
     * @param userName 用户名
     * @param roleId 角色ID
     * @param roleName 角色名称
     * @param serverName 区服名称
     * @param levelName 等级名称
     * @param level 角色等级
     */
    void setUserGameRole(Context context, String userName, String roleId, String roleName, String serverName, String levelName, int level);
}
