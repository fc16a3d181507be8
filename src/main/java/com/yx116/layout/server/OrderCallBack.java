/*
 * Creates an order on the server from a PayOrderInfo and reports to OrderCreateController's
 * callBack. doInBackground sends order, user name, amount, extra, server number, server name and
 * player name to ApiRequests.buildJuheOrder and parses a DeepCreateResponse. onResponse sends code
 * 1 with that response only when the request succeeded and the state is "1". Otherwise it sends
 * code 2 with the message.
 */
package com.yx116.layout.server;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.PayOrderInfo;
import com.yx116.layout.bean.response.DeepCreateResponse;
import com.yx116.layout.callback.function.RequestCallBack;

class OrderCallBack implements RequestCallBack {
    final PayOrderInfo payOrderInfo;
    final OrderCreateController controller;
    OrderCallBack(OrderCreateController controller, PayOrderInfo payOrderInfo)
    {
        this.controller=controller;
        this.payOrderInfo=payOrderInfo;
        if (false) {
            System.out.println(AntilazyLoad.class);
        }
    }
	public Object doInBackground() throws ResultException {
		DeepCreateResponse response = null;
		try {
			response = (DeepCreateResponse) ApiRequests.buildJuheOrder(DeepCreateResponse.class,
					payOrderInfo.getOrder(), payOrderInfo.getUserName(), payOrderInfo.getAmount() + "",
					 payOrderInfo.getExtra(), payOrderInfo.getServerNum(),
					payOrderInfo.getServerName(), payOrderInfo.getPlayerName());
		} catch (Exception e) {
			throw new ResultException("创建订单失败！");
		}
		return response;
	}

	public void onPreExecute() {

	}

	public void onResponse(int responseCode, String msg, Object obj) {
		if (responseCode == 1) {
			DeepCreateResponse response = (DeepCreateResponse) obj;
			if (response == null || !response.getState().equals("1")) {// 返回订单错误，列出报错信息，取消支付
				if (controller.callBack != null)
					controller.callBack.onActionResult(2, msg);
			} else {// 返回订单成功
				if (controller.callBack != null)
				    controller.callBack.onActionResult(1, response);
			}
		} else {// 传递订单失败，列出报错信息，取消支付
			if (controller.callBack != null)
			    controller.callBack.onActionResult(2, msg);
		}
	}

}
