package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.LoginResponse;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.dialog3.DialogManager;

/**
 * Checks a user name; success goes to the callback, or to a selection dialog when there is no
 * callback.
 */
class LoginCallback2
  implements RequestCallBack
{
	final String param;
	final LoginRequester owner;
	
	LoginCallback2(LoginRequester paramLoginRequester,String param)
	{
	  owner = paramLoginRequester;
	  this.param=param;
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
      // Any exception here becomes a ResultException with a fixed message.
      LoginResponse response = (LoginResponse) ApiRequests.checkUserName(LoginResponse.class,param);
      return response;
    }
    catch (Exception localException)
    {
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
      LoginResponse response = (LoginResponse) data;
      if ((response != null) && (response.getState().equals("1")))
      {
        // With a null callback, success opens the selection dialog, but failures are dropped
        // without any message.
        if (owner.callback != null) {
          owner.callback.onActionResult(1, response.getData());
        } else {
          DialogManager.getInstance().showNotice(owner.mContext, response.getData());
        }
      } else if (owner.callback != null) {
        owner.callback.onActionResult(2, null);
      }
    } else if (owner.callback != null) {
      owner.callback.onActionResult(2, null);
    }
  }
}
