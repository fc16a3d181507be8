/*
 * Opens a web page that shows the payment HTML, passing the stored HTML and the Activity for the
 * context to IntentNavigator.startCardPayWeb.
 */
package com.yx116.layout.pay;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.dialog3.IntentNavigator;
import com.yx116.layout.util.DeviceUtils;

/**
 * Html源支付
 * 
 */
public class HtmlPayController extends BaseControl {
	private String html;

	public HtmlPayController(Context mContext, String html) {
		super(mContext);
		if (false) {
			System.out.println(AntilazyLoad.class);
		}
		this.html = html;
	}

	public void pay() {
		IntentNavigator.startCardPayWeb(DeviceUtils.getActivity(mContext), html);
	}
}
