/*
 * Declares no fields, so a result carries only what the inherited ResultWrapper getters return.
 */
package com.yx116.layout.bean.response.pay;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.ResultWrapper;

/**
 * 牛币支付的下单结果；只用到公共的 state 和 errcMsg，state 为 "1" 即已扣款支付成功。
 */

public class PayParamsResponse extends ResultWrapper {

	public PayParamsResponse() {
		// Boolean.FALSE unboxes to false, so the print never runs.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

}
