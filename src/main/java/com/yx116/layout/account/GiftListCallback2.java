/*
 * Performs the gift-list request for one GiftListRequester call. The requester builds it with the
 * user name and hands it to a RequestTask. onResponse then reports through owner.callback and
 * owner.mContext as they stand when it runs, so a later requestGiftList call that replaced the
 * callback receives this result too.
 */
package com.yx116.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.bean.response.UserOwnGiftListResponse;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.util.ToastUtils;

/**
 * Fetches the gift list for userName; on success passes response.getData() with code 1, otherwise
 * shows a toast and reports 2.
 */
class GiftListCallback2
  implements RequestCallBack
{
	final String userName;
	final GiftListRequester owner;
	
	GiftListCallback2(GiftListRequester requester,String userName)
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
      UserOwnGiftListResponse response = (UserOwnGiftListResponse) ApiRequests.getUserOwnGifts(UserOwnGiftListResponse.class,userName);
      return response;
    }
    catch (Exception e)
    {
      // Every exception, including a failed cast, becomes the same fixed message, and the original
      // exception is not kept.
      throw new ResultException("获取礼包数据失败，请稍候再试");
    }
  }
  
  @Override
  public void onPreExecute() {}
  
  @Override
  public void onResponse(int resultCode, String message, Object data)
  {
    if (resultCode == 1)
    {
      UserOwnGiftListResponse response = (UserOwnGiftListResponse)data;
      // Success needs both a non-null response and state "1"; any other state is handled like a
      // failed request.
      if ((response != null) && (response.getState().equals("1")))
      {
        owner.callback.onActionResult(1, response.getData());
      }
      else
      {
        // A null or empty message falls back to the fixed failure text; for example, message ""
        // shows the default toast and code 2 follows.
        if (TextUtils.isEmpty(message))
        {
          ToastUtils.showToastWithDuration(owner.mContext, "获取礼包数据失败，请稍候再试", Toast.LENGTH_SHORT);
        }
        else
        {
          ToastUtils.showToastWithDuration(owner.mContext, message, Toast.LENGTH_SHORT);
        }
        if (owner.callback != null) {
          owner.callback.onActionResult(2, null);
        }
      }
    }
    else
    {
      if (TextUtils.isEmpty(message)) {
        ToastUtils.showToastWithDuration(owner.mContext, "获取礼包数据失败，请稍候再试", Toast.LENGTH_SHORT);
      } else {
        ToastUtils.showToastWithDuration(owner.mContext, message, Toast.LENGTH_SHORT);
      }
      if (owner.callback != null) {
        owner.callback.onActionResult(2, null);
      }
    }
  }
}
