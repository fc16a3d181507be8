/*
 * Checked SDK exception that carries a message and an integer error code. The code defaults to 0
 * unless it is given directly or read from a JSON error object. The constants name the JSON keys
 * and hold user-facing network error messages.
 */
package com.yx116.gamesdk.api;

import com.ylwl.fixpatch.AntilazyLoad;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK异常类
 * 
 */
public class YX116Exception extends Exception  {
	
	public static final String JSON_ERROR_CODE = "state";
	public static final String JSON_ERROR_MESSAGE = "errMsg";
	public static final String JSON_ERROR_CONTENT = "errcMsg";
	
	public static final String TIMEOUT_ERROR = "您的网络不稳定，请确认网络环境后再尝试";
	public static final String NET_CONNECT_ERROR = "您的网络未连接，请先连接网络";
	public static final String UNKNOW_ERROR = "您的网络异常，请确认网络环境后再尝试";
	
	private int mErrorCode = 0;
	
	public YX116Exception(String msg) {
		super(msg);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	public YX116Exception(int errorCode, String msg) {
		super(msg);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		mErrorCode = errorCode;
	}
	
	/**
	 * The message comes from the errMsg key and the code from the state key; optString and optInt
	 * give an empty string and 0 when a key is missing.
	 */
	public YX116Exception(JSONObject json) {
		super(json.optString(YX116Exception.JSON_ERROR_MESSAGE));
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		mErrorCode = json.optInt(YX116Exception.JSON_ERROR_CODE);
	}

	public YX116Exception(Exception e) {
		// A JSONException is replaced by a fixed data-parse error message, while other exceptions
		// keep their own message; in both cases the error code stays 0.
		super(e instanceof JSONException ? "数据解析错误" : e.getMessage());
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	public int getErrorCode() {
		return mErrorCode;
	}
	
	public String getSimpleMsg() {
		return getMessage();
	}
}
