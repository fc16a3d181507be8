/*
 * Holds twenty-one string fields, read through getters only and null until filled from outside.
 * The order number, amount, member details and the signature pair signType/signMsg are all
 * returned as received, and nothing here computes or checks a signature. toString renders every
 * field into one JSON-style line that can be logged or compared. Field order matches the
 * declarations, and the inherited state, errcMsg and error_code are left out.
 */
package com.yx116.layout.bean.response.pay;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.ResultWrapper;

/**
 * 盛付通下单参数：服务器返回订单各项和签名，SftPayController 填进 OrderInfo。
 */

public class SFTPayParamsResponse extends ResultWrapper {

	private String charset;
	private String merchantNo;
	private String merchantOrderNo;
	private String productName;
	private String productDesc;
	private String currency;
	private String amount;
	private String requestTime;
	private String outMemberId;
	private String outMemberRegistTime;
	private String outMemberRegistIP;
	private String outMemberVerifyStatus;
	private String outMemberName;
	private String outMemberMobile;
	private String bankCardType;
	private String bankCode;
	private String notifyUrl;
	private String userIp;
	private String exts;
	/**
	 * Passed through unchanged with signMsg; this class neither signs nor verifies.
	 */
	private String signType;
	private String signMsg;

	public SFTPayParamsResponse() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public String getCharset() {
		return charset;
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public String getMerchantOrderNo() {
		return merchantOrderNo;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public String getCurrency() {
		return currency;
	}

	public String getAmount() {
		return amount;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public String getOutMemberId() {
		return outMemberId;
	}

	public String getOutMemberRegistTime() {
		return outMemberRegistTime;
	}

	public String getOutMemberRegistIP() {
		return outMemberRegistIP;
	}

	public String getOutMemberVerifyStatus() {
		return outMemberVerifyStatus;
	}

	public String getOutMemberName() {
		return outMemberName;
	}

	public String getOutMemberMobile() {
		return outMemberMobile;
	}

	public String getBankCardType() {
		return bankCardType;
	}

	public String getBankCode() {
		return bankCode;
	}

	public String getNotifyUrl() {
		return notifyUrl;
	}

	public String getUserIp() {
		return userIp;
	}

	public String getExts() {
		return exts;
	}

	public String getSignType() {
		return signType;
	}

	public String getSignMsg() {
		return signMsg;
	}

	/**
	 * Builds the text by appending each field with its name in double quotes. Values are written
	 * as-is, so a null field becomes the four letters null inside quotes. For example, charset
	 * "UTF-8" with merchantNo null starts as: SFTPayParamsResponse{ "charset":"UTF-8",
	 * "merchantNo":"null".
	 */
	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("SFTPayParamsResponse{");
		// The first pair opens with a space and no comma; every later pair starts with ", ", so
		// the list has no leading comma.
		sb.append(" \"charset\":\"").append(charset).append('\"');
		sb.append(", \"merchantNo\":\"").append(merchantNo).append('\"');
		sb.append(", \"merchantOrderNo\":\"").append(merchantOrderNo).append('\"');
		sb.append(", \"productName\":\"").append(productName).append('\"');
		sb.append(", \"productDesc\":\"").append(productDesc).append('\"');
		sb.append(", \"currency\":\"").append(currency).append('\"');
		sb.append(", \"amount\":\"").append(amount).append('\"');
		sb.append(", \"requestTime\":\"").append(requestTime).append('\"');
		sb.append(", \"outMemberId\":\"").append(outMemberId).append('\"');
		sb.append(", \"outMemberRegistTime\":\"").append(outMemberRegistTime).append('\"');
		sb.append(", \"outMemberRegistIP\":\"").append(outMemberRegistIP).append('\"');
		sb.append(", \"outMemberVerifyStatus\":\"").append(outMemberVerifyStatus).append('\"');
		sb.append(", \"outMemberName\":\"").append(outMemberName).append('\"');
		sb.append(", \"outMemberMobile\":\"").append(outMemberMobile).append('\"');
		sb.append(", \"bankCardType\":\"").append(bankCardType).append('\"');
		sb.append(", \"bankCode\":\"").append(bankCode).append('\"');
		sb.append(", \"notifyUrl\":\"").append(notifyUrl).append('\"');
		sb.append(", \"userIp\":\"").append(userIp).append('\"');
		sb.append(", \"exts\":\"").append(exts).append('\"');
		sb.append(", \"signType\":\"").append(signType).append('\"');
		sb.append(", \"signMsg\":\"").append(signMsg).append('\"');
		// Closes the braces opened by the class-name prefix, and adds no trailing comma after
		// signMsg.
		sb.append('}');
		return sb.toString();
	}

}
