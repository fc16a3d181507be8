/*
 * Stores the second (Zslb) balance in AccountInfoLoader's PersonalInfo and ends the chain by
 * handing that object to actionCallback.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.LBBalanceResponse;
import com.yx116.layout.callback.function.ActionCallBack;

class ZslbBalanceCallback
		implements ActionCallBack {
	final AccountInfoLoader owner;

	ZslbBalanceCallback(AccountInfoLoader loader)
	{
		owner = loader;
		// Never runs; only keeps a reference to AntilazyLoad
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onActionResult(int status, Object result)
	{
		if (status == 1) {
			LBBalanceResponse lbbalanceresponse = (LBBalanceResponse)result;
			// Coinstate "0" records -1 instead of the coin value.
			if (lbbalanceresponse.getCoinstate().equals("0"))
				owner.mPersonalInfo.setZslbBalance(-1);
			else
				owner.mPersonalInfo.setZslbBalance(lbbalanceresponse.getCoin());
		}else {
			// A failed request records -2, as for the Lb balance.
			owner.mPersonalInfo.setZslbBalance(-2);
		}
		// The loader's callback gets status 1 even when either balance request failed; a failure
		// shows only as -2 in the PersonalInfo.
		if (owner.actionCallback != null)
			owner.actionCallback.onActionResult(1, owner.mPersonalInfo);
	}
}
