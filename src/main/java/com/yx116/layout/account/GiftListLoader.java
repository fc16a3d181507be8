/*
 * Requests a page of game gifts. loadGiftList stores the callback, cancels an unfinished earlier
 * request, and starts a RequestTask whose GiftListCallback carries the user name, page and page
 * size.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

public class GiftListLoader extends BaseControl {

    ActionCallBack actionCallback;

    private RequestTask asyncTask;

    public GiftListLoader(Context mContext) {
        super(mContext);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void loadGiftList(String userName, int page, int pageSize, ActionCallBack callback) {
        this.actionCallback = callback;
        // Cancelling before the new task is created means a new page request replaces one that
        // hasn't finished.
        cancelTask();

        asyncTask = new RequestTask(mContext, new GiftListCallback(this, userName, page, pageSize
        ));

        if (DeviceUtils.isHoneycombOrLater()) {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            asyncTask.execute();
        }
    }

    /**
     * A task counts as finished only once AsyncTask reports FINISHED; PENDING and RUNNING tasks
     * are cancelled.
     */
    public void cancelTask() {
        if (asyncTask != null && asyncTask.getStatus() != AsyncTask.Status.FINISHED) {
            asyncTask.onCancel();
        }
    }
}
