package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.LoginResponse;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.dialog3.DialogManager;

/**
 * Loads the notice; success goes to the callback, or to the notice dialog when there is no
 * callback.
 */
class NoticeCallback
  implements RequestCallBack
{
	final String userName;
	final NoticeLoader owner;
	
	NoticeCallback(NoticeLoader loader,String userName)
	{
	  owner = loader;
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
      // Any exception here becomes a ResultException with a fixed message.
      LoginResponse response = (LoginResponse) ApiRequests.showNotice(LoginResponse.class,userName);
      return response;
    }
    catch (Exception e)
    {
      throw new ResultException("数据加载失败");
    }
  }
  
  /**
   * Nothing to prepare; no progress is shown.
   */
  @Override
  public void onPreExecute() {}
  
  @Override
  public void onResponse(int resultCode, String message, Object data)
  {
    // A resultCode of 1 means a response came back; its state is checked next.
    if (resultCode == 1)
    {
      LoginResponse response = (LoginResponse) data;
      // A null response or a state other than "1" counts as failure, result 2.
      if ((response != null) && (response.getState().equals("1")))
      {
        // With a null callback, success opens the notice dialog, but failures are dropped
        // without any message.
        if (owner.callback != null) {
          // response.getData() is passed on as it is.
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
