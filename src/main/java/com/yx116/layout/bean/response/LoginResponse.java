/*
 * Response extending ResultWrapper with six independent String fields, each reached only through
 * its own getter and setter, with no checks, conversion or links between them.
 */
package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 用户登录成功后传回的数据
 *
 */
public class LoginResponse extends ResultWrapper {

    private String username;

    private String token;

    private String gamename;

    /**
     * Unlike the list or object payloads of the other response types, data here is a single
     * String.
     */
    private String data;

    private String gameId19196;

    /**
     * Every field, including gameToken, is null until its setter runs, and the setters store null
     * or empty strings as they are.
     */
    private String gameToken;

    // never runs; only keeps a reference to AntilazyLoad in this class
    public LoginResponse() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getGameId19196() {
        return gameId19196;
    }

    public void setGameId19196(String gameId19196) {
        this.gameId19196 = gameId19196;
    }

    public String getGameToken() {
        return gameToken;
    }

    public void setGameToken(String gameToken) {
        this.gameToken = gameToken;
    }

}
