/*
 * Starts an SFT express payment. buildOrderJson copies the server response's fields into the SDK's
 * OrderInfo. pay then passes the resulting JSON text, with the Activity for the context, to
 * IntentNavigator.startExpressSmcPay.
 */
package com.yx116.layout.pay;

import android.content.Context;

import com.shengpay.express.smc.utils.StringUtils;
import com.shengpay.express.smc.vo.OrderInfo;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.bean.response.pay.SFTPayParamsResponse;
import com.yx116.layout.dialog3.IntentNavigator;
import com.yx116.layout.util.DeviceUtils;
import com.yx116.layout.util.LogUtils;

/**
 * 盛付通支付
 * 
 */
public class SftPayController extends BaseControl {
	private SFTPayParamsResponse payParams;

	public SftPayController(Context mContext, SFTPayParamsResponse payParams) {
		super(mContext);
		if (false) {
			System.out.println(AntilazyLoad.class);
		}
		this.payParams = payParams;
	}

	public void pay() {
		IntentNavigator.startExpressSmcPay(DeviceUtils.getActivity(mContext),
				buildOrderJson());
	}

	/**
	 * The optional product description, bank card type and bank code are set only when
	 * StringUtils.hasText returns true for them. Every other field is copied as received, null
	 * included, so the server response must already hold every required value.
	 */
	private String buildOrderJson() {
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCharset(payParams.getCharset());
		orderInfo.setMerchantNo(payParams.getMerchantNo());
		orderInfo.setMerchantOrderNo(payParams.getMerchantOrderNo());
		orderInfo.setProductName(payParams.getProductName());
		// 非必填
		if (StringUtils.hasText(payParams.getProductDesc()))
			orderInfo.setProductDesc(payParams.getProductDesc());
		orderInfo.setCurrency(payParams.getCurrency());
		orderInfo.setAmount(payParams.getAmount());
		orderInfo.setRequestTime(payParams.getRequestTime());
		orderInfo.setOutMemberId(payParams.getOutMemberId());
		orderInfo.setOutMemberRegistTime(payParams.getOutMemberRegistTime());
		orderInfo.setOutMemberRegistIP(payParams.getOutMemberRegistIP());
		orderInfo.setOutMemberVerifyStatus(payParams
				.getOutMemberVerifyStatus());
		orderInfo.setOutMemberName(payParams.getOutMemberName());
		orderInfo.setOutMemberMobile(payParams.getOutMemberMobile());
		// 非必填
		if (StringUtils.hasText(payParams.getBankCardType()))
			orderInfo.setBankCardType(payParams.getBankCardType());
		// 非必填
		if (StringUtils.hasText(payParams.getBankCode()))
			orderInfo.setBankCode(payParams.getBankCode());
		orderInfo.setNotifyUrl(payParams.getNotifyUrl());
		orderInfo.setUserIP(payParams.getUserIp());
		LogUtils.logInfoData("mPayParams.getUserIp():" + payParams.getUserIp()
				+ "----orderInfo.getUserIP():" + orderInfo.getUserIP());
		orderInfo.setExts(payParams.getExts());
		orderInfo.setSignType(payParams.getSignType());
		orderInfo.getSignOriginal();
		// The signature comes from the server response; nothing on the device computes it.
		orderInfo.setSignMsg(payParams.getSignMsg());
		// The JSON object's text form is what the SDK receives.
		return orderInfo.getOrderJson().toString();
	}
}
