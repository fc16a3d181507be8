/*
 * Downloads a URL to a local file path on a background thread without unzipping it. Results reach
 * the request callback only through the handler, which turns message codes into onResponse calls:
 * 1 with progress, 2 at end of stream, 5 on failure and 4 for cancellation. Progress is reported
 * per read as raw byte counts, not as a percentage.
 */
package com.yx116.gamesdk.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.callback.YX116RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @Description: 文件下载
 */

public class FileDownloadTask extends AsyncTask {

    private Context context;
    private String downLoadUrl;
    private String localPath;
    private YX116RequestCallBack mRequestCallBack;
    private String md5;
    private boolean cancelled = false;
    /**
     * Field initialisers run in the constructing thread, so this handler binds to that thread's
     * looper and the callback runs there; that thread must have a looper.
     */
    private Handler handler = new Handler() {
        {
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //更新进度
                case 1:
                    // obj is the "bytes&total" text built in doInBackground; the callback has to
                    // split it itself.
                    mRequestCallBack.onResponse(1, "", msg.obj);
                    break;
                //下载完成
                case 2:
                    mRequestCallBack.onResponse(2, "", null);
                    break;
                //下载失败
                case 5:
                    mRequestCallBack.onResponse(5, "", null);
                    break;
                case 4:
                    mRequestCallBack.onResponse(4, "", null);
                    break;
                // Other codes are dropped; this task never sends 3.
                default:
                    break;
            }
        }
    };

    public FileDownloadTask(Context context, String downLoadUrl, String localPath, String md5, YX116RequestCallBack callBack) {
        super();
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context;
        this.downLoadUrl = downLoadUrl;
        this.localPath = localPath;
        this.md5 = md5;
        this.mRequestCallBack = callBack;
    }

    @Override
    protected Object doInBackground(Object[] objects) {

        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(downLoadUrl).openConnection();
            conn.connect();
            int fileLen = conn.getContentLength();
            InputStream is = conn.getInputStream();

            File apkFile = new File(localPath);
            // The directory part of localPath; a bare file name without a directory gives null
            // here, and the download ends with code 5.
            File bundleFile = apkFile.getParentFile();

            if (!bundleFile.exists()) {
                bundleFile.mkdirs();
            }
            File rFile = new File(localPath);
            if (rFile.exists()) {
                rFile.delete();
            }
            rFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(rFile);
            byte[] buf = new byte[1024];
            int ch = -1;
            do {
                ch = is.read(buf);
                // 进度消息格式: 本次读取字节数&文件总长度
                Message msg = handler.obtainMessage();
                // Carries the bytes of this read, not a running total, plus the Content-Length;
                // e.g. "1024&4096" after a full buffer and "-1&4096" for the last read at end of
                // stream.
                msg.obj = ch + "&" + fileLen;
                msg.what = 1;
                handler.sendMessage(msg);
                if (ch <= 0) {
                    // A read of zero or less counts as the end; code 2 follows that read's
                    // progress message.
                    handler.sendEmptyMessage(2);
                    break;
                }
                fos.write(buf, 0, ch);
                if (cancelled) {
                    break;
                }
            } while (true);

            fos.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including one after a partial write, sends 5 and leaves whatever was
            // already written at localPath.
            handler.sendEmptyMessage(5);
        }
        return null;
    }
}
