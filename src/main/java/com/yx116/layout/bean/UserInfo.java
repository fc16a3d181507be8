/*
 * Holds one logged-in user as string fields. There are four ways to create one: the empty
 * constructor, a field-by-field copy, a name-and-token constructor that leaves the other fields
 * null, and clone. Because every field is an immutable String, the copy constructor and clone give
 * independent objects with equal values. Getters and setters store and return values unchanged.
 */
package com.yx116.layout.bean;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 登录用户信息；本地数据库 User_info 表的一行（userid, account, username, password, img, tele,
 * token, last_login_time），再加上登录返回的游戏信息（gameToken, gameId, gameName，不入库）。
 */
public class UserInfo implements Cloneable {

    private String userId;

    /**
     * 登录时输入的账号，User_info 表的唯一键
     */
    private String account;

    private String userName;

    private String password;

    private String img;

    private String tele;

    private String token;

    /**
     * Kept as text, so any ordering or arithmetic on it needs parsing first.
     */
    private String lastLoginTime;

    /**
     * These last three fields have setters like the rest.
     */
    private String gameToken;

    private String gameId;

    private String gameName;

    public UserInfo() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * 复制一个用户；所有字段都是 String，deep 为 true 或 false 得到的副本相同。
     */
    public UserInfo(UserInfo userInfo, boolean deep) {
        // Boolean.FALSE unboxes to false, so this branch never runs.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        // Reads the argument's fields directly, so a null argument throws NullPointerException
        // here.
        this.userId = userInfo.userId;
        this.account = userInfo.account;
        this.userName = userInfo.userName;
        this.password = userInfo.password;
        this.img = userInfo.img;
        this.tele = userInfo.tele;
        this.token = userInfo.token;
        this.lastLoginTime = userInfo.lastLoginTime;
        this.gameToken = userInfo.gameToken;
        this.gameId = userInfo.gameId;
        this.gameName = userInfo.gameName;
    }

    /**
     * Sets only userName and token; userId, account and the other fields stay null.
     */
    public UserInfo(String userName, String token) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.userName = userName;
        this.token = token;
    }

    /**
     * super.clone never throws here because the class implements Cloneable, and since all fields
     * are strings the result matches the copy constructor's.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTele() {
        return tele;
    }

    public void setTele(String tele) {
        this.tele = tele;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getGameToken() {
        return gameToken;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

}
