/*
 * Shows an update prompt with the release notes and, when its download label is tapped, downloads
 * the release APK and opens the system package installer on it. onCreate builds the local path,
 * the download callback and the views, in that order. startDownload launches a FileDownloadTask
 * that reports through the callback, which adds byte counts into shared fields. A one-second Timer
 * posts to mHandler, which passes those fields to refreshProcess; refreshProcess switches the
 * layout between finished, failed and in-progress states. The timer is cancelled on finish, on
 * failure, when a download restarts and on detachment from the window.
 */
package com.yx116.gamesdk.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yx116.gamesdk.api.YX116Exception;
import com.yx116.gamesdk.base.BaseDialog;
import com.yx116.gamesdk.callback.YX116RequestCallBack;
import com.yx116.gamesdk.config.GameConfig;
import com.yx116.gamesdk.task.FileDownloadTask;
import com.yx116.gamesdk.model.bean.UpdataResponse;
import com.yx116.gamesdk.utils.CheckUtil;
import com.yx116.gamesdk.utils.FileUtil;
import com.yx116.gamesdk.utils.TelephoneUtil;
import com.yx116.gamesdk.utils.Utils;
import com.yx116.gamesdk.utils.YX116ToastUtil;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <p> 下载提示窗 <p/>
 */
public class UpdataDialog extends BaseDialog {
    private long waitTime = 2000;
    private long touchTime = 0;
    /**
     * 文件本地路径
     */
    private String localPath;
    /**
     * 文件总长度
     */
    private long sumSize;
    /**
     * 当前下载到多少
     */
    private long downloadSize;

    /**
     * Created once in initCallBack and handed to each FileDownloadTask that startDownload creates.
     */
    private YX116RequestCallBack mRequestCallBack;
    /**
     * Ticks every second during a download; it is replaced on each startDownload and cancelled on
     * finish, failure and detachment.
     */
    private Timer timer;
    private UpdataResponse mUpdataResponse;
    private View contentView;
    private TextView tvContent, tvDownLoad, tvSpeed, tvReal, tvSum;
    private ImageView imgLoading;
    /**
     * 每秒下载下来了多少
     */
    private long secondSize;
    /**
     * 刷新UI
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // With no Looper given, the Handler runs on the thread that created it, so Timer ticks
            // from the timer thread redraw the views there; secondSize holds the bytes received
            // since the last tick and so reads as bytes per second.
            refreshProcess(secondSize, downloadSize, sumSize);
        }
    };

    public UpdataDialog(Context context, UpdataResponse updataResponse) {
        super(context);
        this.mUpdataResponse = updataResponse;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resId = mContext.getResources().getIdentifier("yx116_updata_layout",
                "layout", getContext().getPackageName());
        contentView = LayoutInflater.from(getContext()).inflate(resId, null);
        setContentView(contentView);
        // Named after the release MD5 under external storage, so each release maps to one fixed
        // file, which the download label deletes before every new download.
        localPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator
                + GameConfig.apkTempPath
                + File.separator
                + mUpdataResponse.getReleaseMd5()
                + ".apk";
        initCallBack();
        initView();
        initListener();
    }

    /**
     * 设置下载的数据回调监听
     */
    private void initCallBack() {
        mRequestCallBack = new YX116RequestCallBack() {

            @Override
            public Object doInBackground() throws YX116Exception {
                return null;
            }

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onResponse(int mode, String msg, Object object) {
                // Modes handled here: 1 is progress, 2 is finished, and 4 and 5 are failures; any
                // other mode is ignored.
                switch (mode) {
                    case 2: // 下载完成
                        // Stopping the timer first stops further ticks from redrawing the
                        // in-progress state over the finished one.
                        if (timer != null)
                            timer.cancel();
                        File file = new File(localPath);
                        if (file.exists() && file.isFile()) {
                            long fileSize = FileUtil.getFileSizes(file);
                            // Equal positive sizes select the finished branch of refreshProcess,
                            // which hides the progress views and shows the download label again; a
                            // 5242880-byte file gives refreshProcess(0, 5242880, 5242880).
                            refreshProcess(0, fileSize, fileSize);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setDataAndType(Uri.parse("file://"
                                            + localPath),
                                    "application/vnd.android.package-archive");
                            TelephoneUtil.scanForActivity(mContext).startActivity(intent);
                        } else {// 文件下载失败
                            // All -1 values select the failure branch of refreshProcess.
                            refreshProcess(-1, -1, -1);
                        }
                        break;
                    case 1: // 下载进度，格式为 "本次大小&总大小"
                        // For example "4096&1048576" adds 4096 to both secondSize and downloadSize
                        // and sets sumSize to 1048576; a payload that does not split into exactly
                        // two parts is skipped, and a non-numeric part makes parseInt throw
                        // NumberFormatException.
                        String strData = ((String) object);
                        String strData2[] = strData.split("&");
                        if (strData2.length == 2) {
                            secondSize = secondSize
                                    + Integer.parseInt(strData2[0]);
                            downloadSize = downloadSize
                                    + Integer.parseInt(strData2[0]);
                            sumSize = Integer.parseInt(strData2[1]);
                        }
                        break;
                    case 4:
                        if (timer != null)
                            timer.cancel();
                        refreshProcess(-1, -1, -1);
                        break;
                    case 5:
                        if (timer != null)
                            timer.cancel();
                        // 请求失败
                        refreshProcess(-1, -1, -1);
                        break;
                }
            }
        };

    }

    /**
     * Views are resolved at runtime by resource name with getIdentifier in the app's package, not
     * through generated R constants.
     */
    private void initView() {
        int resId = mContext.getResources().getIdentifier("yx116_updata_content",
                "id", getContext().getPackageName());
        tvContent = (TextView) contentView.findViewById(resId);
        resId = mContext.getResources().getIdentifier("yx116_updata_download", "id",
                getContext().getPackageName());
        tvDownLoad = (TextView) contentView.findViewById(resId);
        resId = mContext.getResources().getIdentifier("yx116_updata_speed", "id",
                getContext().getPackageName());
        tvSpeed = (TextView) contentView.findViewById(resId);
        resId = mContext.getResources().getIdentifier("yx116_updata_real", "id",
                getContext().getPackageName());
        tvReal = (TextView) contentView.findViewById(resId);
        resId = mContext.getResources().getIdentifier("yx116_updata_sum", "id",
                getContext().getPackageName());
        tvSum = (TextView) contentView.findViewById(resId);
        resId = mContext.getResources().getIdentifier("yx116_updata_loading_img",
                "id", getContext().getPackageName());
        imgLoading = (ImageView) contentView.findViewById(resId);
        //显示更新说明
        tvContent.setText(mUpdataResponse
                .getReleaseVersionReadme());
    }

    private void initListener() {
        // A tap starts a fresh download: any existing file at localPath is removed first. With no
        // network it stops with a toast, and off Wi-Fi it waits for the user to confirm in a
        // second dialog.
        tvDownLoad.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 删除旧文件
                File file = new File(localPath);
                if (file.exists()) {
                    if (file.isDirectory()) {
                        file.delete();
                    } else {
                        file.delete();
                    }
                }
                boolean isNet = CheckUtil.checkNetworkConnection(mContext);
                if (!isNet) {
                    YX116ToastUtil.showToast("无网络，无法下载!", mContext);
                    return;
                }
                if (!TelephoneUtil.isWifi(mContext)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            mContext);
                    builder.setMessage("当前处于3G/4G/移动网络环境，是否下载？");
                    builder.setTitle("提示");
                    builder.setPositiveButton("下载",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    startDownload();
                                }
                            });

                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    startDownload();
                }
            }
        });
    }

    /**
     * Counters are zeroed before the task starts so bytes from an earlier attempt are not added to
     * the new one.
     */
    private void startDownload() {
        downloadSize = 0;
        sumSize = 0;
        secondSize = 0;
        FileDownloadTask mFileDownloadTask = new FileDownloadTask(
                mContext, mUpdataResponse.getReleaseUrl(),
                localPath,
                mUpdataResponse.getReleaseMd5(),
                mRequestCallBack);
        // From Honeycomb on, plain execute runs AsyncTasks one after another, so the thread pool
        // lets the download run alongside other tasks.
        if (Utils.hasHoneycomb()) {// API 11 及以上使用线程池执行
            mFileDownloadTask.executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR, new Object[] {});
        } else {
            mFileDownloadTask.execute(new Object[] {});
        }
        // refreshProcess(0, 0, 0) selects the in-progress branch with no known size: it hides the
        // download label and starts the loading animation while keeping the size texts hidden.
        refreshProcess(0, 0, 0);
        // Cancelling the old timer keeps a repeated start from leaving two timers posting ticks.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // The first tick comes after one second and then one each second, so secondSize summed
        // between ticks reads as bytes per second.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(0);
            }
        }, 1000, 1000);
    }

    /**
     * 刷新进度
     *
     * @param downloadSpeed 下载速度
     * @param sumSize       文件总长度
     * @param downloadSize  文件已下载长度
     */
    public void refreshProcess(long downloadSpeed, long downloadSize,
                               long sumSize) {
        // The parameters shadow the fields of the same names, so only the this.sumSize write below
        // touches a field. The finished state needs equal, positive sizes and failure needs both
        // sizes negative; everything else, all zeros included, counts as in progress.
        if (downloadSize == sumSize && downloadSize > 0) {
            tvReal.setVisibility(View.GONE);
            tvSum.setVisibility(View.GONE);
            tvSpeed.setVisibility(View.GONE);
            imgLoading.setVisibility(View.GONE);
            tvDownLoad.setVisibility(View.VISIBLE);
        } else if (downloadSize < 0 && sumSize < 0) { // 文件下载失败
            tvReal.setVisibility(View.GONE);
            tvSum.setVisibility(View.GONE);
            tvSpeed.setVisibility(View.GONE);
            imgLoading.setVisibility(View.GONE);
            tvReal.setText("");
            tvSum.setText("");
            tvSpeed.setText("");
            secondSize = 0;
            this.sumSize = 0;
            tvDownLoad.setVisibility(View.VISIBLE);
        } else {
            tvDownLoad.setVisibility(View.GONE);
            // The animation is started only when the image turns visible, so repeated ticks do not
            // restart it; the image's background must be an AnimationDrawable or the cast throws.
            if (imgLoading.getVisibility() != View.VISIBLE) {
                imgLoading.setVisibility(View.VISIBLE);
                ((AnimationDrawable) imgLoading.getBackground()).start();
            }
            // Example: downloadSize 524288, sumSize 1048576 and speed 204800 show "0.50M/",
            // "1.00M" and "200.00kb/s". Both divisors are powers of two, so BigDecimal.divide
            // without a scale always gets an exact, terminating result.
            if (sumSize > 0) {
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
                double unit = 1024 * 1024; //M 单位
                double nsize = 1024;//kb 单位
                BigDecimal divD = new BigDecimal((double) downloadSize + "");//当前下载大小
                BigDecimal divZ = new BigDecimal((double) sumSize + "");//总大小
                BigDecimal divS = new BigDecimal((double) downloadSpeed + "");//速度
                //空间以M 为单位
                String realText = df.format(
                        divD.divide(new BigDecimal(unit + "")).doubleValue());
                String sumText = df.format(
                        divZ.divide(new BigDecimal(unit + "")).doubleValue());
                //以kb为单位
                String speedText = df.format(
                        divS.divide(new BigDecimal(nsize + "")).doubleValue());
                tvReal.setText(realText + "M/");
                tvSum.setText(sumText + "M");
                tvSpeed.setText(speedText + "kb/s");
                tvReal.setVisibility(View.VISIBLE);
                tvSum.setVisibility(View.VISIBLE);
                tvSpeed.setVisibility(View.VISIBLE);
                // Clearing secondSize starts the next one-second sample from zero.
                secondSize = 0;
            } else {
                tvReal.setVisibility(View.GONE);
                tvSum.setVisibility(View.GONE);
                tvSpeed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks once the dialog leaves the window, so the Handler no longer redraws
        // views that are gone.
        if (timer != null) {
            timer.cancel();
        }
    }

}
