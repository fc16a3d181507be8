package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

/**
 * Requests the gift list for userName; a new call cancels a task that has not finished.
 */
public class GiftListRequester extends BaseControl {
    private RequestTask task;
    ActionCallBack callback;

    public GiftListRequester(Context context) {
        super(context);
        // Never runs; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void requestGiftList(String userName, ActionCallBack callback) {
        this.callback = callback;
        cancelTask();
        // userName travels inside the callback, so each task keeps its own value.
        task = new RequestTask(mContext, new GiftListCallback2(this, userName));
        // The thread pool lets this task run in parallel with other AsyncTasks instead of waiting
        // in the serial queue.
        if (DeviceUtils.isHoneycombOrLater())
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        else
            task.execute();
    }

    public void cancelTask() {
        if ((task != null) && (task.getStatus() != AsyncTask.Status.FINISHED))
            task.onCancel();
    }
}
