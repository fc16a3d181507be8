/*
 * Runs a RequestCallBack's doInBackground on a worker thread and turns its result into a state
 * code: 3 for cancelled or no network, 4 for state "OK", 6 for state "0" or a ResultException, and
 * 5 otherwise. The raw result is kept in a field and read back on the main thread by handleResult.
 * handleResult adds a message for codes 6 and 3 and calls onResponse. Cancelling sets a flag, so
 * handleResult returns without calling back.
 */
package com.yx116.layout.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.util.LogUtils;
import com.yx116.layout.util.Validator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求网络数据的异步任务
 */
public class RequestTask extends AsyncTask<Void, Void, Integer> {
	private Context mContext;
	private RequestCallBack callBack;//请求专用callBack
	private boolean cancelled=false;
	/**
	 * Written by fetchResult on the worker thread and read by handleResult once that work has
	 * finished.
	 */
	private Object result;

	public RequestTask(Context context,RequestCallBack actionCallBack) {
		this.callBack = actionCallBack;
		this.mContext=context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (callBack != null)
			callBack.onPreExecute();
	}


	/**
	 * A JSON string is handled like a ResultWrapper: {"state":"OK"} gives 4, {"state":"0"} gives
	 * 6, {"state":"2"} gives 5, and an unparsable string is logged and gives 5.
	 */
	protected Integer fetchResult( Void... params) {
		try {
			// Cancellation shares code 3 with no network, but handleResult never reports it
			// because the flag is still set.
			if(cancelled) {
				return 3;
			}
			if(!Validator.isNetworkAvailable(mContext))
				return 3;
			// callBack is dereferenced without a null check here, so it must be non-null once the
			// network check passes.
			result = this.callBack.doInBackground();

			if (result != null && result instanceof ResultWrapper) {
				if (((ResultWrapper) result).getState().equals("OK"))
					return 4;
				else if (((ResultWrapper) result).getState().equals("0"))
					return 6;
				else
					return 5;
			} else if(result != null && result instanceof String){
				JSONObject json=null;
				try {
					json=new JSONObject((String)result);
				} catch (JSONException e) {
					LogUtils.logErrorData(e.getMessage());
				}
				if(json!=null&&json.has("state")){
					if (json.optString("state").equals("OK"))
						return 4;
					else if (json.optString("state").equals("0"))
						return 6;
					else
						return 5;
				}else {
					return 5;
				}
			}else {
				return 5;
			}
		} catch (ResultException e) {
			return 6;
		}
	}

	/**
	 * For code 6, the wrapper's errcMsg is used if it is non-empty; otherwise a fixed
	 * transfer-failure message is used. Codes 4 and 5 pass a null message.
	 */
	protected void handleResult(Integer state) {
		super.onPostExecute(state);
		if (cancelled) {
			return;
		}
		if (callBack != null) {
			String errormsg = null;
			if (state == 6){
				if(result instanceof ResultWrapper){
					if(result != null && !TextUtils.isEmpty(((ResultWrapper) result).getErrcMsg()))
						errormsg = ((ResultWrapper) result).getErrcMsg();
					else
						errormsg = "数据传输异常，支付失败";
				}else {
					errormsg = "数据传输异常，支付失败";
				}
			}
			else if (state == 3) {
				errormsg = "您的网络未连接，请先连接网络";
			}
			if (callBack != null)
				callBack.onResponse(state, errormsg,result);
		}
	}
	/**
	 * cancel(true) may interrupt the worker; AsyncTask then calls onCancelled(Integer) instead of
	 * onPostExecute.
	 */
	public void onCancel() {//取消,就取消请求了
		cancelled = true;
		this.cancel(true);
	}

	@Override
	protected void onCancelled() {
		cancelled = true;
		super.onCancelled();
	}

	/**
	 * AsyncTask's onCancelled(Result) goes on to call onCancelled(), so both cancel paths leave
	 * the flag set and invoke no callback.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void cancelWithResult(Integer result) {
		cancelled = true;
		super.onCancelled(result);
	}

	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected void onCancelled(Integer result) {
		this.cancelWithResult(result);
	}

	@Override
	protected void onPostExecute(Integer result) {
		this.handleResult(result);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return this.fetchResult(params);
	}
}
