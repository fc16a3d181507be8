/*
 * Performs the Lb balance request for one LbBalanceRequester call and reports to the requester's
 * callback. When state is "1", the callback gets status 1 with the whole LBBalanceResponse;
 * otherwise it gets status 2 with null. No toast is shown, and a null callback drops the result
 * silently.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.bean.response.LBBalanceResponse;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.callback.function.RequestCallBack;

class LbBalanceRequestCallback
  implements RequestCallBack
{
	final String userName;
	final LbBalanceRequester owner;
	
	LbBalanceRequestCallback(LbBalanceRequester requester,String userName)
	{
	  owner = requester;
	  this.userName=userName;
	  // Never runs; only keeps a reference to AntilazyLoad
	  if (Boolean.FALSE)
	  {
	    System.out.println(AntilazyLoad.class);
	  }
	}
  
  @Override
  public Object doInBackground()
    throws ResultException
  {
    try
    {
      return (LBBalanceResponse) ApiRequests.getUserCoin(LBBalanceResponse.class,userName);
    }
    catch (Exception e)
    {
      // Any exception, including a failed cast, becomes a ResultException with a fixed message.
      throw new ResultException("数据加载失败");
    }
  }
  
  @Override
  public void onPreExecute() {}
  
  @Override
  public void onResponse(int resultCode, String message, Object data)
  {
    if (resultCode == 1)
    {
      LBBalanceResponse response = (LBBalanceResponse)data;
      if ((response != null) && (response.getState().equals("1")))
      {
        if (owner.callback != null) {
          // The full response is passed on, not getData(), because LbBalanceCallback2 reads
          // getCoinstate() and getCoin() from it.
          owner.callback.onActionResult(1, response);
        }
      }
      else if (owner.callback != null) {
        owner.callback.onActionResult(2, null);
      }
    }
    else if (owner.callback != null)
    {
      owner.callback.onActionResult(2, null);
    }
  }
}
