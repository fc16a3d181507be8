/*
 * Runs a RequestCallBack as an AsyncTask. The callback's onPreExecute runs first, then its
 * doInBackground runs on the worker thread after a cancellation check and a network check.
 * deliverResult turns the resulting status into a type and a message and passes them, with the
 * stored result, to onResponse. The result field carries the callback's output from the worker
 * thread to deliverResult.
 */
package com.yx116.layout.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.util.Validator;

/** 
 * @类名称  RequestTask
 * @类描述  请求数据异步任务控制类
*/
public class RequestTask extends AsyncTask<Void, Void, Integer> {
	/**
	 * Activity context
	 */
	private Context mContext;
	/**
	 * 回调函数
	 */
	private RequestCallBack callback;
	/**
	 * 请求返回结果对象
	 */
	private Object result;
	
	/**
	 * 是否为取消操作
	 */
	private boolean cancelled = false;
	
	/**
	 * 构造请求任务
	 * @param context 线程处理环境
	 * @param callback 函数回调集
	 */
	public RequestTask(Context context, RequestCallBack callback){
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.callback = callback;
		this.mContext = context;
	}
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(callback != null){
			callback.onPreExecute();
		}
	}
	
	
	/**
	 * 请求后台数据
	 * @param params 请求调用参数
	 * @return 1:请求成功 2:请求失败 3:请求取消或网络未连接
	 */
	@Override
	protected Integer doInBackground(Void... params) {
	    try {
	    	
	    	// The cancelled flag is checked only here, before the network check and the callback.
	    	if(cancelled){
	    		return 3;
	    	}
	    	
			//Check current status of the network
			if (!Validator.isNetworkAvailable(mContext)) {
				return 3;
			}
			if (callback != null) {
				result = callback.doInBackground();
				
				// A ResultWrapper counts as failed when it has any error code or a state other
				// than "1". Any other result, or no callback at all, gives 1.
				if(result instanceof ResultWrapper && ((ResultWrapper)result).getError_code() != null){
					return 2;
				}
				if(result instanceof ResultWrapper && ((ResultWrapper)result).getState() != null && 
						!((ResultWrapper)result).getState().equals("1"))
				{
					return 2;
				}
			}
			
		} catch (ResultException e) {
			e.printStackTrace();
			return 2;
		}
	    return 1;
	}
	
	/**
	 * 请求后台数据返回
	 * @param result 请求结果
	 */
	@Override
	protected void onPostExecute(Integer result) 
	{
		deliverResult(result);
	}
	
	/**
	 * 处理请求结果并回调
	 */
	protected void deliverResult(Integer result) 
	{
		super.onPostExecute(result);
		int resType = 0;
		String errorStr = "";
		
		// Status 2 uses the wrapper's own message when the result is a ResultWrapper, otherwise a
		// generic failure message. Any value other than 1, 2 or 3 leaves type 0 and an empty
		// message.
		if(result.intValue() == 1)
		{
			resType = 1;
		}
		else if(result.intValue() == 2)
		{  
			resType = 2;
			errorStr = "网络加载失败，请稍后重试";
			if(this.result != null && this.result instanceof ResultWrapper){
				errorStr = ((ResultWrapper) this.result).getErrcMsg();
			}
		}
		else if(result.intValue() == 3)
		{
			resType = 3;
			errorStr = "您的网络未连接，请先连接网络";
		}
		if(callback != null){
			callback.onResponse(resType,errorStr, this.result);
			
		}
	}
	
	/**
	 * 中断线程
	 */
	public void onCancel() {
        cancelled = true;
        // AsyncTask calls onCancelled instead of onPostExecute for a cancelled task, so onResponse
        // is not reached after this.
        cancel(true);
    }
	
	@Override
	protected void onCancelled() {
		cancelled = true;
		super.onCancelled();
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCancelled(Integer result) {
		cancelled = true;
		super.onCancelled(result);
	}
	
}
