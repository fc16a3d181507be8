/*
 * Starts one asynchronous gift-claim request at a time, handing the user name, gift id and phone
 * to a GiftCallback built around this claimer.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class GiftClaimer extends BaseControl{
    public GiftClaimer(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Listener from the latest claimGift call; package-visible rather than private.
     */
    ActionCallBack callback;
    private RequestTask task;

    public void claimGift(String userName, String giftId, String userPhone, ActionCallBack callBack){
        this.callback = callBack;
        // An unfinished earlier request is cancelled before the new task replaces it.
        cancelTask();
        task = new RequestTask(mContext, new GiftCallback(this, userName, giftId, userPhone));
        // From Honeycomb on, plain execute runs tasks serially on one shared thread, so the thread
        // pool lets this request run beside other tasks; executeOnExecutor does not exist below
        // that level.
        if (DeviceUtils.isHoneycombOrLater()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    /**
     * A missing or finished task is left alone; only a pending or running one receives onCancel.
     */
    public void cancelTask() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }
}
