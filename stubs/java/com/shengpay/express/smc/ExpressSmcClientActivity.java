package com.shengpay.express.smc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.shengpay.express.smc.enums.TransStatus;
import com.shengpay.express.smc.utils.LogUtil;

/**
 * Stand-in for Shengpay's Express SMC payment SDK (com.shengpay.express.smc), which no package
 * registry serves. Its payment screen is billing, so this one takes no payment: started for result
 * with the "orderInfo" JSON (dialog3/IntentNavigator), it finishes at once with result code 1002
 * and the extra "returnValue" = CANCEL, which PayCenterActivity.onActivityResult treats as not
 * paid. Only a test may set another answer, with setNextReturnValue, for the next screen alone.
 * Declared in the manifest as com.shengpay.express.smc.ExpressSmcClientActivity.
 */
public class ExpressSmcClientActivity extends Activity {

	static final int RESULT_DONE = 1002;

	private static String nextReturnValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (LogUtil.isEnabled()) {
			Log.d("ExpressSmc", "orderInfo=" + getIntent().getStringExtra("orderInfo"));
		}
		String returnValue;
		synchronized (ExpressSmcClientActivity.class) {
			returnValue = nextReturnValue != null ? nextReturnValue : TransStatus.CANCEL.name();
			nextReturnValue = null;
		}
		Intent data = new Intent();
		data.putExtra("returnValue", returnValue);
		setResult(RESULT_DONE, data);
		finish();
	}

	/** For tests only: the "returnValue" of the next screen, e.g. TransStatus.SUCCESS.name(). */
	public static void setNextReturnValue(String returnValue) {
		synchronized (ExpressSmcClientActivity.class) {
			nextReturnValue = returnValue;
		}
	}
}
