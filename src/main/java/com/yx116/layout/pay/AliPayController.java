/*
 * Builds an Alipay order string from the server's pay parameters and runs the payment off the main
 * thread. pay() formats the fields and hands the string to an AliPayThread. That thread posts the
 * raw result to mHandler, which pulls out the status with extractField and reports it to callBack.
 */
package com.yx116.layout.pay;

import android.content.Context;
import android.os.Handler;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.bean.response.pay.AliPayParamsResponse;
import com.yx116.layout.callback.function.ActionCallBack;

public class AliPayController extends BaseControl {
	private AliPayParamsResponse payParams;
	/**
	 * Read by AliPayResultHandler when the result arrives; if it is null the result is dropped
	 * without notice.
	 */
	ActionCallBack callBack;
	Handler mHandler;

	public AliPayController(Context mContext, AliPayParamsResponse payParams,
			ActionCallBack callBack) {
		super(mContext);
		if (false) {
			System.out.println(AntilazyLoad.class);
		}
		// The handler is created here, so results are handled on the looper of the thread that
		// builds this controller.
		mHandler = new AliPayResultHandler(this);
		this.payParams = payParams;
		this.callBack = callBack;
	}

	/**
	 * 支付宝支付业务
	 */
	public void pay() {
		// 订单
		String orderInfo = buildPayString();

		// 必须异步调用
		new AliPayThread(this, orderInfo).start();
	}

	/**
	 * Each value is wrapped in double quotes and the pairs are joined with &, e.g.
	 * partner="p"&total_fee="1"&...; service and payment_type are fixed, and every other value
	 * comes from payParams unchanged, so a null getter gives the text null.
	 */
	private String buildPayString() {
		String orderInfo = "partner=" + "\"" + payParams.getPartner() + "\"";

		orderInfo += "&";
		orderInfo += "total_fee=" + "\"" + payParams.getTotal_fee() + "\"";

		orderInfo += "&";
		orderInfo += "notify_url=" + "\"" + payParams.getNotify_url() + "\"";

		orderInfo += "&";
		orderInfo += "seller_id=" + "\"" + payParams.getSeller_id() + "\"";

		orderInfo += "&";
		orderInfo += "out_trade_no=" + "\"" + payParams.getOut_trade_no()
				+ "\"";

		orderInfo += "&";
		orderInfo += "subject=" + "\"" + payParams.getSubject() + "\"";

		orderInfo += "&";
		orderInfo += "body=" + "\"" + payParams.getBody() + "\"";

		orderInfo += "&service=\"mobile.securitypay.pay\"";

		orderInfo += "&payment_type=\"1\"";

		orderInfo += "&_input_charset=\"" + payParams.get_input_charset() + "\"";

		orderInfo += "&sign=" + "\"" + payParams.getSign() + "\"";

		orderInfo += "&sign_type=" + "\"" + payParams.getSign_type() + "\"";
		return orderInfo;
	}

	// 取出 key={...} 中花括号内的值
	final String extractField(String source, String key) {
		// For source resultStatus={abc} and key resultStatus, prefix is resultStatus={, off points
		// just past the opening brace and end at the next closing brace, so the result is abc.
		String prefix = key + "={";
		int start = source.indexOf(prefix);
		int off = start + prefix.length();
		int end = source.indexOf("}", off);
		String str = source.substring(off, end);
		return str;
	}

}
