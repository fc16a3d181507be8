/*
 * Starting point for a payment. It picks the response type by pay method, has PayController create
 * the order, and sends the outcome to the matching channel. PayResultDispatcher passes the order
 * result to one of the on-methods here. onPaySuccess then starts Alipay, SFT, an HTML page or a
 * pay URL, or reports a wrapped result directly. Each startPay overwrites payInfo and callBack, so
 * a second payment replaces the first one's listener.
 */
package com.yx116.layout.pay;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.bean.PayInfoWrapper;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.bean.response.pay.AliPayParamsResponse;
import com.yx116.layout.bean.response.pay.PayParamsResponse;
import com.yx116.layout.bean.response.pay.SFTPayParamsResponse;
import com.yx116.layout.bean.response.pay.WXGFH5PayParamsResponse;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.LogUtils;
import com.yx116.layout.util.ToastUtils;

public class PayChannelController extends BaseControl {
	private PayInfoWrapper payInfo;
	/**
	 * startPay must get a non-null listener for methods 3 and 4, whose handlers call it without a
	 * check; PayForwardCallBack also reads it.
	 */
	ActionCallBack callBack;
	private PayController payController;
	private ActionCallBack innerCallBack;

	public PayChannelController(Context mContext) {
		super(mContext);
		if (false) {
			System.out.println(AntilazyLoad.class);
		}
		innerCallBack = new PayResultDispatcher(this);
	}

	public void startPay(final PayInfoWrapper payInfo,
			final ActionCallBack callBack) {
		this.payInfo = payInfo;
		this.callBack = callBack;
		// Stops an unfinished order request from an earlier startPay before a new one is made.
		cancelPay();
		Class responseClass = null;
		LogUtils.logInfoData("mPayInfoWrapper.getPayMethod():"
				+ this.payInfo.getPayMethod());
		// Methods 1, 2 and 12 map to their params classes, 4 to a raw HTML String and 3 to
		// PayParamsResponse; any other method shows a toast and returns with no request and no
		// callback.
		if (this.payInfo.getPayMethod() == 1) {
			responseClass = AliPayParamsResponse.class;
		} else if (this.payInfo.getPayMethod() == 2) {
			responseClass = SFTPayParamsResponse.class;
		} else if (this.payInfo.getPayMethod() == 4) {
			responseClass = String.class;
		} else if (this.payInfo.getPayMethod() == 12) {
			responseClass = WXGFH5PayParamsResponse.class;
		} else if (this.payInfo.getPayMethod() == 3) {
			responseClass = PayParamsResponse.class;
		} else {
			ToastUtils.showToast("当前充值方式未开通，请尝试其他充值方式", mContext);
			return;
		}
		payController = new PayController(mContext);
		// innerCallBack is passed on so the order result comes back through PayResultDispatcher
		// before reaching the outer listener.
		payController.startPay(payInfo, responseClass, innerCallBack);

	}

	final void onPayCancelled() {
		if (callBack != null) {
			callBack.onActionResult(5, null);
		}
	}

	/**
	 * msg must have the type chosen in startPay for the same method, e.g. method 4 yields a String
	 * for payWithHtml; a method with no branch here does nothing.
	 */
	final void onPaySuccess(Object msg) {
		int payMethod = this.payInfo.getPayMethod();
		LogUtils.logInfoData("PayControl--Method:payToWXGF--paySuccess="
				+ payMethod);
		if (payMethod == 1) {
			payWithAliPay((AliPayParamsResponse) msg);
		} else if (payMethod == 2) {
			LogUtils.logInfoData("--------正在进入盛付通支付");
			SFTPayParamsResponse mpayParams = (SFTPayParamsResponse) msg;
			LogUtils.logInfoData("--------------String:"
					+ mpayParams.toString());
			payWithSft(mpayParams);
		} else if (payMethod == 3) {
			handleResultWrapper(msg);
		} else if (payMethod == 4) {
			payWithHtml((String) msg);
		} else if (payMethod == 12) {
			payWithWxH5((WXGFH5PayParamsResponse) msg);
		}
	}

	/**
	 * A String is shown as it is, a ResultWrapper shows its error message, and other data shows no
	 * toast; code 6 is sent in every case.
	 */
	final void onPayFailed(Object data) {
		if (data instanceof String) {
			ToastUtils.showToast((String)data, mContext);
		} else if (data instanceof ResultWrapper) {
			ResultWrapper result = (ResultWrapper) data;
			ToastUtils.showToast(result.getErrcMsg(), mContext);
		}

		if (callBack != null) {
			callBack.onActionResult(6, null);
		}
	}

	/**
	 * Only String data is shown; code 3 is sent whatever the data.
	 */
	final void onPayProcessing(Object data) {
		if (data instanceof String) {
			ToastUtils.showToast((String) data, mContext);
		}
		if (callBack != null) {
			callBack.onActionResult(3, null);
		}
	}

	private void payWithAliPay(AliPayParamsResponse response) {
		new AliPayController(mContext, response, new PayForwardCallBack(this))
				.pay();
	}

	private void payWithSft(SFTPayParamsResponse response) {
		new SftPayController(mContext, response).pay();
	}

	private void payWithHtml(String html) {
		// Spaces are removed only for this check, so "< html >" counts as "<html>"; the page
		// opened still gets the html as received.
		String temp = html.replaceAll(" ", "");
		if (temp.contains("<html>") && temp.contains("</html>")) {
			new HtmlPayController(mContext, html).pay();
		} else {
			ToastUtils.showToast("支付失败，请稍后重试", mContext);
			callBack.onActionResult(6, null);
		}
	}

	private void handleResultWrapper(Object data) {
		ResultWrapper response = (ResultWrapper) data;
		// Only a state of exactly "1" sends code 5; a null response or any other state sends code
		// 6.
		if (response == null || !response.getState().equals("1")) {
			callBack.onActionResult(6, null);
		} else {
			callBack.onActionResult(5, null);
		}
	}

	private void payWithWxH5(WXGFH5PayParamsResponse response) {
		new PayUrlController(mContext, response.getPayUrl()).openPayUrl();
	}

	/**
	 * Cancels only the PayController made by the last startPay, and does nothing if none was made.
	 */
	public void cancelPay() {
		if (payController != null)
			payController.cancelTask();
	}
}
