/*
 * Fetches two balances for one user in a chain and delivers them together in a fresh PersonalInfo.
 * loadAccountInfo starts the Lb request. LbBalanceCallback2 stores that result and starts the Zslb
 * load. ZslbBalanceCallback stores the second result and reports to actionCallback. The callbacks
 * read userName, mPersonalInfo and actionCallback from this object, so a new call replaces them
 * for any request still pending.
 */
package com.yx116.layout.account;

import android.content.Context;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.base.BaseControl;

public class AccountInfoLoader extends BaseControl
{
	private LbBalanceRequester lbBalanceRequester;
	LbBalanceLoader zslbBalanceRequester;

	String userName;
	ActionCallBack actionCallback;

	PersonalInfo mPersonalInfo;

	private ActionCallBack getLBInfoCallBack;
	ActionCallBack zslbBalanceCallback;

	public AccountInfoLoader(Context context)
	{
		super(context);
		// Never runs; only keeps a reference to AntilazyLoad
		if (Boolean.FALSE)
		{
			System.out.println(AntilazyLoad.class);
		}
		// Both callbacks are built once here and reused by every loadAccountInfo call.
		getLBInfoCallBack = new LbBalanceCallback2(this);

		zslbBalanceCallback = new ZslbBalanceCallback(this);
	}

	public void loadAccountInfo(String userName, ActionCallBack callback)
	{
		this.userName = userName;
		this.actionCallback = callback;

		mPersonalInfo = new PersonalInfo();
		if(lbBalanceRequester != null)
		{
			lbBalanceRequester.cancelTask();
		}
		if(zslbBalanceRequester != null)
		{
			// A pending Zslb load of the earlier call would fill this call's PersonalInfo.
			zslbBalanceRequester.cancelLoad();
		}
		lbBalanceRequester = new LbBalanceRequester(mContext);
		lbBalanceRequester.requestLbBalance(this.userName, getLBInfoCallBack);
	}

	public void cancelRequests()
	{
		if(lbBalanceRequester != null)
		{
			lbBalanceRequester.cancelTask();
		}
		if(zslbBalanceRequester != null)
		{
			zslbBalanceRequester.cancelLoad();
		}
	}
}
