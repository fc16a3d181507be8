/*
 * Read-only username plus a settable selection flag. No constructor or setter assigns username,
 * and isSelect starts null rather than "0", so a new object reports neither state until
 * setIsSelect runs.
 */
package com.yx116.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 手机号下的一个用户名（找回密码时服务器按手机号列出）；isSelect 为 "1" 表示选中，"0" 未选中，
 * 由本地设置。
 */
public class UserName {

    private String username;

    private String isSelect;

    public UserName() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getUsername() {
        return username;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

}
