/*
 * Sends a verification code to the phone number held by VerifyCodeRequester and reports the
 * outcome with a toast and its callback. doInBackground reads owner.phone when the task runs, not
 * when this object was built, so the number comes from the requester's latest requestVerifyCode
 * call. Success shows a confirmation toast and reports 1 with null data. Failure shows the server
 * message or a fixed text and reports 2.
 */
package com.yx116.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.bean.response.GetVerifyResponse;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.util.ToastUtils;

class VerifyCodeCallback
  implements RequestCallBack
{
  final VerifyCodeRequester owner;

  VerifyCodeCallback(VerifyCodeRequester requester)
  {
    owner = requester;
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
      
      return (GetVerifyResponse) ApiRequests.sendPhoneCode(GetVerifyResponse.class,owner.phone);
    }
    catch (Exception e)
    {
      throw new ResultException("获取验证码失败！");
    }
  }
  
  @Override
  public void onPreExecute() {}
  
  @Override
  public void onResponse(int resultCode, String message, Object data)
  {
    if (resultCode == 1)
    {
      GetVerifyResponse response = (GetVerifyResponse) data;
      if ((response != null) && (response.getState().equals("1")))
      {
        // The toast appears even without a callback; in that case nothing else happens on success.
        ToastUtils.showToastWithDuration(owner.mContext, "已将验证码发送到您的手机!", Toast.LENGTH_SHORT);
        if (owner.callback != null)
        {
          owner.callback.onActionResult(1, null);
          return;
        }
      }
      else
      {
        // A null or empty message falls back to the fixed failure text.
        if (TextUtils.isEmpty(message)) {
          ToastUtils.showToastWithDuration(owner.mContext, "获取验证码失败！", Toast.LENGTH_SHORT);
        } else {
          ToastUtils.showToastWithDuration(owner.mContext, message, Toast.LENGTH_SHORT);
        }
        if (owner.callback != null) {
          owner.callback.onActionResult(2, null);
        }
      }
    }
    else
    {
      // When resultCode is not 1, the same fallback applies, and the callback gets 2.
      if (TextUtils.isEmpty(message)) {
        ToastUtils.showToastWithDuration(owner.mContext, "获取验证码失败！", Toast.LENGTH_SHORT);
      } else {
        ToastUtils.showToastWithDuration(owner.mContext, message, Toast.LENGTH_SHORT);
      }
      if (owner.callback != null) {
        owner.callback.onActionResult(2, null);
      }
    }
  }
}
