/*
 * Checks whether a new app version is available, then either shows the update dialog or hands off
 * to the hot-update check. checkUpdate stores the callback, version and channel, cancels any
 * unfinished request and starts a RequestTask that is given this object as its
 * YX116RequestCallBack. doInBackground sends version and channel to the server, so both fields
 * must be set before the task starts. onResponse then picks between the dialog and ActionManager's
 * hot-update check.
 */
package com.yx116.gamesdk.update;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.api.YX116Exception;
import com.yx116.gamesdk.api.YX116SDK;
import com.yx116.gamesdk.callback.YX116ActionCallBack;
import com.yx116.gamesdk.callback.YX116RequestCallBack;
import com.yx116.gamesdk.component.ActionManager;
import com.yx116.gamesdk.component.UpdateDialogManager;
import com.yx116.gamesdk.model.bean.UpdataResponse;
import com.yx116.gamesdk.net.ApiRequest;
import com.yx116.gamesdk.proxy.OtherProxy;
import com.yx116.gamesdk.task.RequestTask;
import com.yx116.gamesdk.utils.Utils;

public class AppUpdater extends BaseUpdater implements YX116RequestCallBack {

    private YX116ActionCallBack actionCallBack;
    private UpdataResponse mUpdataResponse;
    private String channel;
    private String version;

    private RequestTask versionTask;
    public AppUpdater(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void checkUpdate(YX116ActionCallBack callBack, String version, String channel) {
        actionCallBack = callBack;
        this.version = version;
        this.channel = channel;
        // Cancels an earlier check that has not finished before versionTask is replaced.
        cancelTask();
        versionTask = new RequestTask(mContext, this);

        // executeOnExecutor with the thread pool runs this request in parallel with other
        // AsyncTasks instead of queuing it on the default serial executor.
        if (Utils.hasHoneycomb()) {
            versionTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            versionTask.execute();
        }
    }

    @Override
    public Object doInBackground() throws YX116Exception {
        try {
            return (UpdataResponse) ApiRequest.requestBasicInfo(UpdataResponse.class, version, channel);
        } catch (Exception e) {
            // Any failure, including a failed cast, is replaced by a YX116Exception with a fixed
            // message asking the user to retry.
            throw new YX116Exception("升级检查失败，请重试！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int status, String msg, Object responseObj) {
        // Show the update dialog when an update is available, otherwise continue to the hot update check
        if (status != 1 || (mUpdataResponse = (UpdataResponse)responseObj) == null || mUpdataResponse.getUpdataStatus() == null || Integer.parseInt(mUpdataResponse.getUpdataStatus()) != 1) {
            // Reached when status is not 1, the response is null, its status field is null, or
            // that field parses to anything but 1. The hot-update check then runs with fixed "1.0"
            // versions. A non-numeric status makes parseInt throw NumberFormatException before
            // this line.
            ActionManager.getInstance().checkHotUpdate(mContext, actionCallBack, "1.0", OtherProxy.getInstance().getSDKVersion(), "1.0", OtherProxy.getInstance().getFixSDKVersion(), YX116SDK.getDeepChannel());
            return;
        }
        // mUpdataResponse was assigned inside the condition, so here it holds a non-null response
        // whose status is 1.
        UpdateDialogManager.getInstance().showUpdateDialog(mContext, mUpdataResponse);
    }

    public void cancelTask() {
        // A null task means no check has started, and a finished task needs no cancel.
        if (versionTask != null && versionTask.getStatus() != AsyncTask.Status.FINISHED) {
            versionTask.onCancel();
        }
    }
}
