/*
 * Opens a payment URL, here the WXGF H5 pay URL from PayChannelController, in the web page that
 * IntentNavigator.startWXGFWeb starts for the Activity behind the stored context.
 */
package com.yx116.layout.pay;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.dialog3.IntentNavigator;
import com.yx116.layout.util.DeviceUtils;

/**
 * 打开支付链接进行支付
 * 
 */
public class PayUrlController extends BaseControl {
    private String payUrl;

    public PayUrlController(Context mContext, String payUrl) {
		super(mContext);
		if (false) {
			System.out.println(AntilazyLoad.class);
		}
		this.payUrl = payUrl;
	}

    public void openPayUrl() {
		IntentNavigator.startWXGFWeb(DeviceUtils.getActivity(mContext), payUrl);
	}
}
