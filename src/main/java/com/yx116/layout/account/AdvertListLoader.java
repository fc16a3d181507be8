/*
 * Runs the advert list request. loadAdverts stores the callback, cancels an unfinished earlier
 * RequestTask and starts a new one with an AdvertListCallback that carries the carousel class.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class AdvertListLoader extends BaseControl {

    ActionCallBack actionCallback;

    private RequestTask asyncTask;

    public AdvertListLoader(Context mContext) {
        super(mContext);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void loadAdverts(String carouselClass, ActionCallBack callback) {
        this.actionCallback = callback;
        cancelTask();

        asyncTask = new RequestTask(mContext, new AdvertListCallback(this, carouselClass));

        if (DeviceUtils.isHoneycombOrLater()) {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            asyncTask.execute();
        }
    }

    /**
     * Only a task that exists and hasn't reached FINISHED is cancelled, so calling this with no
     * task, or after completion, does nothing.
     */
    public void cancelTask() {
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            asyncTask.onCancel();
        }
    }
}
