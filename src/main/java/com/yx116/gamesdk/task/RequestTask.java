/*
 * Runs a request supplied by the callback on a background thread and maps its outcome to a
 * response code. onPreExecute forwards to the callback, doInBackground delegates to
 * requestInBackground, and onPostExecute hands the status to notifyResult. notifyResult calls
 * onResponse with 1 for success, 2 for a failed request or a server state other than "1", and 3
 * when the network check fails. The callback's result is kept in a field so notifyResult can pass
 * it on and take the server's error message from it.
 */
package com.yx116.gamesdk.task;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.api.YX116Exception;
import com.yx116.gamesdk.callback.YX116RequestCallBack;
import com.yx116.gamesdk.model.bean.ResultWrapper;
import com.yx116.gamesdk.utils.CheckUtil;

public class RequestTask extends AsyncTask<Void, Void, Integer> {

    private YX116RequestCallBack callback;
    private Object result;
    private boolean cancelled = false;
    private Context mContext;

    public RequestTask(Context context, YX116RequestCallBack callback) {
        super();
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.callback = callback;
        this.mContext = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.callback != null) {
            this.callback.onPreExecute();
        }
    }

    /**
     * The callback's doInBackground performs the request; a ResultWrapper whose state is not "1"
     * gives 2, and any other result, null included, gives 1. Only YX116Exception is caught here.
     */
    protected Integer requestInBackground(Void... params) {
        try {
            if (this.cancelled) {
                return 3;
            } else if (!CheckUtil.checkNetworkConnection(mContext)) {
                return 3;
            } else {

                // 获取数据
                if (this.callback != null) {
                    this.result = this.callback.doInBackground();
                    //检查服务器返回是否异常
                    if (this.result instanceof ResultWrapper) {
                        ResultWrapper result = (ResultWrapper) this.result;
                        if (!result.getState().equals("1")) {
                            return Integer.valueOf(2);
                        }
                    }
                }

                return Integer.valueOf(1);
            }
        } catch (YX116Exception e) {
            return Integer.valueOf(2);
        }
    }

    /**
     * Code 2 uses a generic message unless the result is a ResultWrapper, whose errcMsg replaces
     * it; code 3 always uses the no-network text. Any other status gives code 0 and an empty
     * message.
     */
    protected void notifyResult(Integer status) {
        super.onPostExecute(status);
        String msg = "";
        int responseCode = 0;
        if (status.intValue() == 1) {
            responseCode = 1;
        } else if (status.intValue() == 2) {
            responseCode = 2;
            msg = "网络加载失败，请稍后重试";
            if (this.result != null && this.result instanceof ResultWrapper) {
                ResultWrapper result = (ResultWrapper) this.result;
                msg = result.getErrcMsg();
            }
        } else if (status.intValue() == 3) {
            responseCode = 3;
            msg = "您的网络未连接，请先连接网络";
        }

        if (this.callback != null) {
            this.callback.onResponse(responseCode, msg, this.result);
        }
    }

    /**
     * Sets the flag and interrupts the worker; AsyncTask then finishes through onCancelled instead
     * of onPostExecute, so onResponse is not called.
     */
    public void onCancel() {
        this.cancelled = true;
        this.cancel(true);
    }

    @Override
    protected void onCancelled() {
        this.cancelled = true;
        super.onCancelled();
    }

    @TargetApi(11)
    protected void handleCancelled(Integer status) {
        this.cancelled = true;
        super.onCancelled(status);
    }

    @Override
    @TargetApi(11)
    protected void onCancelled(Integer status) {
        // Routed through handleCancelled so the flag is set before the base handler runs.
        this.handleCancelled(status);
    }

    @Override
    protected void onPostExecute(Integer status) {
        this.notifyResult(status);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return this.requestInBackground(params);
    }
}
