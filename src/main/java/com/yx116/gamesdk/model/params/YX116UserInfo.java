/*
 * Carries the logged-in user's data to YX116LoginCallBack.onLoginSuccess. Its setters and getters
 * do no checks, so any field may be null.
 */
package com.yx116.gamesdk.model.params;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 登录成功后交给游戏的用户信息
 */
public class YX116UserInfo {

	private String userId;
	/**
	 * ExampleGameActivity reads this name for both the game role and the payment's username.
	 */
	private String userName;
	/**
	 * This token and gameToken are separate fields, and nothing here links them.
	 */
	private String token;
	private String account;
	private String gameId;
	private String gameName;
	private String gameToken;
	private String tele;

	public YX116UserInfo() {
		// Boolean.FALSE unboxes to false, so the print never runs.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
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

	public String getGameToken() {
		return gameToken;
	}

	public void setGameToken(String gameToken) {
		this.gameToken = gameToken;
	}

	public String getTele() {
		return tele;
	}

	public void setTele(String tele) {
		this.tele = tele;
	}
}
