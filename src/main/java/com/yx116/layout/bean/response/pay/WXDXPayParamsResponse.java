/*
 * Holds the token_id string of a pay-parameter reply on top of the ResultWrapper fields.
 */
package com.yx116.layout.bean.response.pay;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.ResultWrapper;

import java.io.Serializable;

/**
 * 
 * @Title: WXDXPayParamsResponse,java
 */

public class WXDXPayParamsResponse extends ResultWrapper implements Serializable {

	/**
	 * Null until set; no default is applied.
	 */
	private String token_id;

	public WXDXPayParamsResponse() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getToken_id() {
		return token_id;
	}

	public void setToken_id(String token_id) {
		this.token_id = token_id;
	}


}
