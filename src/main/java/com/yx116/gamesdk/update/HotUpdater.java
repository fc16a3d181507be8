/*
 * Runs the hot-patch update: it asks the server for a patch matching the given versions, downloads
 * it into an app-private folder and installs it, then either reports back or ends the process.
 * checkHotUpdate stores the inputs and starts a RequestTask. onResponse checks the answer, clears
 * the target folder, fills bundleInfo and starts a BundleDownloadTask that is given mHandler.
 * Handler messages 3 to 5 then install the patch or report failure through showUpdateResult.
 * bundleInfo, mandatory and actionCallBack are shared between onResponse and the handler.
 */
package com.yx116.gamesdk.update;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ylwl.fixcore.DroidFix;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.api.YX116Exception;
import com.yx116.gamesdk.callback.YX116ActionCallBack;
import com.yx116.gamesdk.callback.YX116RequestCallBack;
import com.yx116.gamesdk.component.LoadingFloatManager;
import com.yx116.gamesdk.config.GameConfig;
import com.yx116.gamesdk.model.bean.BundleInfo;
import com.yx116.gamesdk.model.bean.HotUpdataResponse;
import com.yx116.gamesdk.net.ApiRequest;
import com.yx116.gamesdk.task.BundleDownloadTask;
import com.yx116.gamesdk.task.RequestTask;
import com.yx116.gamesdk.utils.Utils;
import com.yx116.gamesdk.utils.YX116FixSharedPreferences;
import com.yx116.gamesdk.utils.YX116ToastUtil;

import java.io.File;
import java.io.IOException;

public class HotUpdater extends BaseUpdater implements YX116RequestCallBack {

    private BundleInfo bundleInfo;
    private String superVersion;
    private String sdkVersion;
    private String uSuperVersion;

    private String uSdkVersion;
    private String deepChannel;

    private Handler mHandler;
    private boolean mandatory;

    private RequestTask task;

    /**
     * Compares canonical paths, which resolve ".." segments and symlinks, so a version such as
     * "../x" that leaves the base fails. Appending the separator stops a sibling such as "patch2"
     * from matching base "patch". Any IOException counts as outside.
     */
    private static boolean isWithinDirectory(File baseDir, File target) {
        try {
            String base = baseDir.getCanonicalPath();
            String path = target.getCanonicalPath();
            return path.equals(base) || path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void restartApp() {
        // Ends the app rather than relaunching it. The package's background processes are killed
        // first, then this process, with System.exit(0) as a further step.
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        manager.killBackgroundProcesses(mContext.getPackageName());

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private void showUpdateResult(int status) {

        // Only mandatory updates showed the loading overlay, so only they dismiss it and schedule
        // the exit. Non-mandatory updates report 1 to the callback whatever the status.
        if (mandatory) {
            LoadingFloatManager.getInstance().dismissLoading();

            if (status == 1) {
                YX116ToastUtil.showToast(mContext, "(YL)系统资源更新完毕，重启后生效，即将退出游戏", 2500);
                // The 3000 ms delay is longer than the 2500 given to the toast before message 6
                // ends the process.
                mHandler.sendEmptyMessageDelayed(6, 3000);
            } else if (status == 0) {
                YX116ToastUtil.showToast(mContext, "(YL)系统资源更新失败，重启后重新更新，即将退出游戏", 2500);
                mHandler.sendEmptyMessageDelayed(6, 3000);
            }

        } else {
            actionCallBack.onActionResult(1, null);
        }
    }

    /**
     * Set by checkHotUpdate and used by onResponse and showUpdateResult, so it must be set before
     * any response or handler message arrives.
     */
    private YX116ActionCallBack actionCallBack;

    public HotUpdater(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }

        // A Handler built without a Looper binds to the constructing thread's Looper. The
        // constructor must therefore run on a thread that has one, and handleMessage runs on that
        // thread.
        mHandler = new Handler() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            // 3 installs the downloaded patch, 4 and 5 report failure, 6 exits the process
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                switch (msg.what) {
                    case 3:
                        // bundleInfo is the object filled in onResponse. A new checkHotUpdate made
                        // before this message arrives would replace it with a fresh, empty
                        // BundleInfo.
                        YX116FixSharedPreferences.getInstance(mContext).saveKey("patch_path_updata_status", bundleInfo.getUpdataState());
                        YX116FixSharedPreferences.getInstance(mContext).saveKey("patch_path_now", bundleInfo.getPath());
                        YX116FixSharedPreferences.getInstance(mContext).saveKey("patch_version_super_updata", bundleInfo.getSuperVersion());
                        YX116FixSharedPreferences.getInstance(mContext).saveKey("patch_version_sdk_updata", bundleInfo.getSdkVersion());

                        // Example: for superver 2 and sdkver 5 the file is
                        // <filesDir>/<fixPatchPath>/2/5/<fixPatchApkName>, the folder chosen in
                        // onResponse.
                        File file = new File(bundleInfo.getPath() + File.separator + GameConfig.fixPatchApkName);
                        DroidFix.installPatch(mContext, file);

                        showUpdateResult(1);
                        break;
                    case 4:
                        // Messages 4 and 5 are handled alike, as a failed update.
                        showUpdateResult(0);
                        break;
                    case 5:

                        showUpdateResult(0);
                        break;

                    case 6:
                        restartApp();
                        break;
                    default:
                        break;
                }
            }
        };

    }

    /**
     * Each call creates a new BundleInfo and cancels an unfinished request task before replacing
     * it. A BundleDownloadTask that is already running is not touched here.
     */
    public void checkHotUpdate(YX116ActionCallBack callBack, String superVersion, String sdkVersion,
        String uSuperVersion, String uSdkVersion, String deepChannel) {
        this.actionCallBack = callBack;
        this.superVersion = superVersion;
        this.sdkVersion = sdkVersion;
        this.uSuperVersion = uSuperVersion;
        this.uSdkVersion = uSdkVersion;
        this.deepChannel = deepChannel;
        bundleInfo = new BundleInfo();
        cancelTask();
        task = new RequestTask(mContext, this);

        if (Utils.hasHoneycomb()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    @Override
    public Object doInBackground() throws YX116Exception {
        try {
            return (HotUpdataResponse) ApiRequest.requestFullInfo(HotUpdataResponse.class, superVersion, sdkVersion, uSuperVersion, uSdkVersion, deepChannel);
        } catch (Exception e) {
            throw new YX116Exception("绑定手机号失败，请稍后重试！");
        }
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public void onResponse(int status, String msg, Object responseObj) {
        if (status == 1) {
            HotUpdataResponse response = (HotUpdataResponse) responseObj;
            if (response != null && response.getUpdataState() != null) {
                // A state of 0 means no patch and is reported to the callback as 1. Any other
                // value starts a download. A non-numeric state throws NumberFormatException.
                if (Integer.parseInt(response.getUpdataState()) != 0) {
                    bundleInfo.setUpdataState(response.getUpdataState());
                    bundleInfo.setSuperVersion(response.getSuperver());
                    bundleInfo.setSdkVersion(response.getSdkver());
                    bundleInfo.setDownLoadUrl(response.getDownloadUrl());
                    bundleInfo.setMd5(response.getMd5());

                    // Example: with superver 2 and sdkver 5 the target folder is
                    // <filesDir>/<fixPatchPath>/2/5.
                    String patchBasePath = mContext.getApplicationContext().getFilesDir().getAbsolutePath()
                        + File.separator + GameConfig.fixPatchPath;
                    String patchPathNow = patchBasePath + File.separator
                        + response.getSuperver() + File.separator + response.getSdkver();

                    // Server versions that would place the folder outside the patch base, for
                    // example through ".." segments, are reported as failure before anything is
                    // deleted.
                    if (!isWithinDirectory(new File(patchBasePath), new File(patchPathNow))) {
                        actionCallBack.onActionResult(0, null);
                        return;
                    }

                    File file = new File(patchPathNow);
                    // Removes an earlier download of the same version pair: first its direct
                    // children, then the folder itself.
                    if (file.exists() && file.isDirectory()) {
                        for (File old : file.listFiles()) {
                            old.delete();
                        }
                        file.delete();
                    }

                    bundleInfo.setPath(patchPathNow);

                    // A value of 1 shows a loading overlay and later leads to the exit in
                    // showUpdateResult. Any other value skips the overlay, and the callback hears
                    // 1 once the download reports.
                    if (response.getMandatoryUpdate() == 1) {
                        LoadingFloatManager.getInstance().showLoading(mContext, "加载中...");
                        mandatory = true;
                    } else {
                        mandatory = false;
                    }

                    // The download task receives bundleInfo and mHandler, and its messages finish
                    // the flow in handleMessage.
                    BundleDownloadTask bundleDownloadTask =
                        new BundleDownloadTask(mContext, bundleInfo, mHandler);
                    if (Utils.hasHoneycomb()) {
                        bundleDownloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        bundleDownloadTask.execute();
                    }
                } else {
                    actionCallBack.onActionResult(1, null);
                }
            } else {
                // A null response or a missing state counts as failure, as does a request status
                // other than 1 below.
                actionCallBack.onActionResult(0, null);
            }
        } else {
            actionCallBack.onActionResult(0, null);
        }
    }

    public void cancelTask() {
        // A null task means no check has started, and a finished task needs no cancel.
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }
}
