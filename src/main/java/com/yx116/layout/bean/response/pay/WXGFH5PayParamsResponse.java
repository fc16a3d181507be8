/*
 * Holds the payUrl string of a pay-parameter reply on top of the ResultWrapper fields; unlike the
 * sibling responses it is not declared Serializable.
 */
package com.yx116.layout.bean.response.pay;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.ResultWrapper;

/**
 * 
 * @Title: WXGFH5PayParamsResponse.java
 */

public class WXGFH5PayParamsResponse extends ResultWrapper {

	private String payUrl;

	public WXGFH5PayParamsResponse() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

}
