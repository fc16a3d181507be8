/*
 * Plain holder for one order's payment data: the game fills it through setters and passes it to
 * YX116SDK.pay. Nothing is checked or derived here, so every field stays null, or 0 for amount,
 * until it is set.
 */
package com.yx116.gamesdk.model.params;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 游戏下单时交给 SDK 的支付参数；amount 单位为元
 */
public class YX116PayParams {

	private String username;
	/**
	 * ExampleGameActivity never sets this field, so there it stays null.
	 */
	private String userid;
	/**
	 * A double, so fractional yuan such as 0.5 can be given; ExampleGameActivity passes 6.
	 */
	private double amount;
	/**
	 * ExampleGameActivity never sets this field either.
	 */
	private String gamename;
	private String gameServerId;
	private String gameServerName;
	/**
	 * ExampleGameActivity sets this field to "role-1".
	 */
	private String rolenid;
	private String rolename;
	/**
	 * The game's own order id; ExampleGameActivity builds it from the current milliseconds.
	 */
	private String orderid;
	/**
	 * A plain string with no default and no format check; ExampleGameActivity leaves it null.
	 */
	private String orderTime;
	private String productname;
	private String productDesc;
	/**
	 * Free text with no meaning in this class; ExampleGameActivity uses "example".
	 */
	private String extra;

	public YX116PayParams() {
		// Boolean.FALSE unboxes to false, so the print never runs.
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

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getGamename() {
		return gamename;
	}

	public void setGamename(String gamename) {
		this.gamename = gamename;
	}

	public String getGameServerId() {
		return gameServerId;
	}

	public void setGameServerId(String gameServerId) {
		this.gameServerId = gameServerId;
	}

	public String getGameServerName() {
		return gameServerName;
	}

	public void setGameServerName(String gameServerName) {
		this.gameServerName = gameServerName;
	}

	public String getRolenid() {
		return rolenid;
	}

	public void setRolenid(String rolenid) {
		this.rolenid = rolenid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
