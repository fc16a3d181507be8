/*
 * Creates a pay order on the server in the background and forwards the outcome to the owning
 * PayController's callBack. responseClass sets the type the response is parsed into, so one
 * callback serves every pay method.
 */
package com.yx116.layout.pay;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.PayInfoWrapper;
import com.yx116.layout.callback.function.RequestCallBack;

class PayCallBack2 implements RequestCallBack {
	final Class responseClass;
	final PayInfoWrapper payInfo;
	final PayController controller;
	PayCallBack2(PayController controller, Class responseClass, PayInfoWrapper payInfo)
	{
	    this.controller=controller;
	    this.responseClass=responseClass;
	    this.payInfo=payInfo;
	    if (false) {
            System.out.println(AntilazyLoad.class);
        }
	}
	/**
	 * Any failure of the request becomes a ResultException with a user-facing retry message, and
	 * the original exception is not kept.
	 */
	public Object doInBackground() throws ResultException {
		Object response = null;
		try {
			response = ApiRequests.createPayOrder(responseClass, controller.mContext,
					payInfo);
		} catch (Exception ex) {
			throw new ResultException("支付失败，请稍后重试！");
		}
		return response;
	}

	public void onPreExecute() {

	}

	/**
	 * When obj is null the message text is sent instead, so the listener gets either the parsed
	 * response or a String and must check its type, as PayChannelController.onPayFailed does.
	 */
	public void onResponse(int responseCode, String msg, Object obj) {
		if (controller.callBack != null) {
			if(obj==null){
			    controller.callBack.onActionResult(responseCode, msg);
			}else{
			    controller.callBack.onActionResult(responseCode, obj);
			}
			
		}
	}

}
