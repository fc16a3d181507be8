/*
 * Holds an order's fields, each set by its own setter. getSignOriginal joins the non-null values
 * end to end with no separator, so it leaves out signType and signMsg. getOrderJson copies every
 * field, signType and signMsg included, into a JSONObject for the payment screen.
 */
package com.shengpay.express.smc.vo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Shengpay's Express SMC payment SDK (com.shengpay.express.smc), which no package
 * registry serves. The order pay/SftPayController fills and hands to ExpressSmcClientActivity as
 * JSON; the JSON keys are the field names, and fields left unset are left out.
 */
public class OrderInfo {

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
	private String userIP;
	private String exts;
	private String signType;
	private String signMsg;

	public OrderInfo() {
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public void setMerchantOrderNo(String merchantOrderNo) {
		this.merchantOrderNo = merchantOrderNo;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public void setOutMemberId(String outMemberId) {
		this.outMemberId = outMemberId;
	}

	public void setOutMemberRegistTime(String outMemberRegistTime) {
		this.outMemberRegistTime = outMemberRegistTime;
	}

	public void setOutMemberRegistIP(String outMemberRegistIP) {
		this.outMemberRegistIP = outMemberRegistIP;
	}

	public void setOutMemberVerifyStatus(String outMemberVerifyStatus) {
		this.outMemberVerifyStatus = outMemberVerifyStatus;
	}

	public void setOutMemberName(String outMemberName) {
		this.outMemberName = outMemberName;
	}

	public void setOutMemberMobile(String outMemberMobile) {
		this.outMemberMobile = outMemberMobile;
	}

	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}

	public void setUserIP(String userIP) {
		this.userIP = userIP;
	}

	public String getUserIP() {
		return userIP;
	}

	public void setExts(String exts) {
		this.exts = exts;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public void setSignMsg(String signMsg) {
		this.signMsg = signMsg;
	}

	/** The text a signature covers: every set value before signType, in field order. */
	public String getSignOriginal() {
		StringBuilder sb = new StringBuilder();
		String[] values = { charset, merchantNo, merchantOrderNo, productName, productDesc,
				currency, amount, requestTime, outMemberId, outMemberRegistTime,
				outMemberRegistIP, outMemberVerifyStatus, outMemberName, outMemberMobile,
				bankCardType, bankCode, notifyUrl, userIP, exts };
		for (String value : values) {
			if (value != null) {
				sb.append(value);
			}
		}
		return sb.toString();
	}

	public JSONObject getOrderJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("charset", charset);
			json.put("merchantNo", merchantNo);
			json.put("merchantOrderNo", merchantOrderNo);
			json.put("productName", productName);
			json.put("productDesc", productDesc);
			json.put("currency", currency);
			json.put("amount", amount);
			json.put("requestTime", requestTime);
			json.put("outMemberId", outMemberId);
			json.put("outMemberRegistTime", outMemberRegistTime);
			json.put("outMemberRegistIP", outMemberRegistIP);
			json.put("outMemberVerifyStatus", outMemberVerifyStatus);
			json.put("outMemberName", outMemberName);
			json.put("outMemberMobile", outMemberMobile);
			json.put("bankCardType", bankCardType);
			json.put("bankCode", bankCode);
			json.put("notifyUrl", notifyUrl);
			json.put("userIP", userIP);
			json.put("exts", exts);
			json.put("signType", signType);
			json.put("signMsg", signMsg);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return json;
	}
}
