/*
 * Shared reply fields; with no setters they are filled only by reflective parsing such as Gson in
 * JSONHelper.
 */
package com.yx116.gamesdk.model.bean;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 服务器返回的公共字段：state 为 "1" 表示成功，errcMsg 为提示信息
 */
public class ResultWrapper {

	private String state;
	private String errcMsg;

	public ResultWrapper() {
		// Boolean.FALSE unboxes to false, so the print never runs, yet the class still refers to
		// AntilazyLoad.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getState() {
		return state;
	}

	public String getErrcMsg() {
		return errcMsg;
	}
}
