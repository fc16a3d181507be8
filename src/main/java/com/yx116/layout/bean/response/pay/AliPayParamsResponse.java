/*
 * Carries ten string fields read only through getters, each null until filled from outside, since
 * there are no setters. The inherited state and errcMsg come from ResultWrapper. sign and
 * sign_type are returned exactly as received; nothing here computes or checks a signature.
 */
package com.yx116.layout.bean.response.pay;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.ResultWrapper;

/**
 * 支付宝下单参数：服务器返回订单各项和签名，AliPayController 拼成订单串交给支付宝。
 */

public class AliPayParamsResponse extends ResultWrapper {

	private String partner;
	private String total_fee;
	private String notify_url;
	private String seller_id;
	private String out_trade_no;
	private String subject;
	private String body;
	private String _input_charset;
	private String sign;
	private String sign_type;

	public AliPayParamsResponse() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getPartner() {
		return partner;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}

	/**
	 * Named after the field _input_charset, so it begins with an underscore after "get".
	 */
	public String get_input_charset() {
		return _input_charset;
	}

	public String getSign() {
		return sign;
	}

	public String getSign_type() {
		return sign_type;
	}

}
