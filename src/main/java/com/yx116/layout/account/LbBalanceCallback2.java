/*
 * Receives the Lb balance result for AccountInfoLoader and stores it in the loader's PersonalInfo.
 * It then starts the Zslb load, so the two requests run one after the other.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.LBBalanceResponse;
import com.yx116.layout.callback.function.ActionCallBack;

class LbBalanceCallback2
		implements ActionCallBack {
	final AccountInfoLoader owner;

	LbBalanceCallback2(AccountInfoLoader loader)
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
			// Coinstate "0" records -1 instead of the coin value; any status other than 1 records
			// -2.
			if (lbbalanceresponse.getCoinstate().equals("0"))
				owner.mPersonalInfo.setLbBalance(-1);
			else
				owner.mPersonalInfo.setLbBalance(lbbalanceresponse.getCoin());
		}else {
			owner.mPersonalInfo.setLbBalance(-2);
		}
		// A Zslb load that is still running is cancelled before a new one replaces it.
		if (owner.zslbBalanceRequester != null) {
			owner.zslbBalanceRequester.cancelLoad();
		}
		owner.zslbBalanceRequester = new LbBalanceLoader(owner.mContext);
		owner.zslbBalanceRequester.loadBalance(owner.userName, owner.zslbBalanceCallback);
	}
}
