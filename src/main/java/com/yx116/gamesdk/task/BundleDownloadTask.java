/*
 * Downloads a zip from the bundle's URL into the bundle directory on a background thread, then
 * extracts every entry into that same directory. It reports to the supplied handler by message
 * code: 1 with a percentage in obj during the download, 2 when the stream ends, 4 when the cancel
 * flag stopped the loop, 3 after extraction and 5 on any failure. Each entry path goes through
 * resolveEntry, which rejects paths that fall outside the directory.
 */
package com.yx116.gamesdk.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.config.GameConfig;
import com.yx116.gamesdk.model.bean.BundleInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * @Description: 文件下载并解压
 */

public class BundleDownloadTask extends AsyncTask {

    private Context context;
    private BundleInfo bundleInfo;
    private Handler handler;
    private boolean cancelled = false;

    public BundleDownloadTask(Context context, BundleInfo bundleInfo, Handler handler) {
        super();
        // Boolean.FALSE unboxes to false, so the print never runs.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.context = context;
        this.bundleInfo = bundleInfo;
        this.handler = handler;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(bundleInfo.getDownLoadUrl()).openConnection();
            conn.connect();
            int fileLen = conn.getContentLength();
            InputStream is = conn.getInputStream();
            File bundleFile = new File(bundleInfo.getPath());

            if (!bundleFile.exists()) {
                bundleFile.mkdirs();
            }
            String filePath = bundleInfo.getPath() + File.separator + GameConfig.fixPackageZipName;
            File zipFile = new File(filePath);
            if (zipFile.exists()) {
                zipFile.delete();
            }
            zipFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(zipFile);
            byte[] buf = new byte[1024];
            int ch = -1;
            int i = 0;
            do {
                ch = is.read(buf);
                // read returns -1 at end of stream; max keeps that value from lowering the running
                // byte count.
                i = i + Math.max(ch, 0);
                // 下载进度百分比
                Message msg = handler.obtainMessage();
                // Percentage of the Content-Length received so far; e.g. 512000 of 1024000 bytes
                // gives obj 50. The final read that returns -1 also sends a progress message.
                msg.obj = (int) ((float) i / fileLen * 100.0F);
                msg.what = 1;
                handler.sendMessage(msg);
                // A read of zero or less ends the loop and is reported as 2, after that read's
                // progress message.
                if (ch <= 0) {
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
            // Code 4 reports that the loop stopped on the cancel flag rather than at end of
            // stream.
            if (cancelled) {
                handler.sendEmptyMessage(4);
            }

            //解压
            InputStream zipIs = new FileInputStream(zipFile);
            ZipInputStream inZip = new ZipInputStream(zipIs);
            ZipEntry zipEntry = inZip.getNextEntry();
            // One 1 MB buffer is reused for every entry.
            byte[] buffer = new byte[1024 * 1024];
            while (zipEntry != null) {
                //目录
                if (zipEntry.isDirectory()) {
                    File dir = resolveEntry(bundleFile, zipEntry.getName());
                    // mkdir creates only the last level, so a directory entry's parent must
                    // already exist.
                    dir.mkdir();
                } else {
                    String fileName = zipEntry.getName();
                    File entryFile = resolveEntry(bundleFile, fileName);
                    entryFile.createNewFile();
                    FileOutputStream entryFos = new FileOutputStream(entryFile);
                    int len;
                    // On a ZipInputStream, read returns -1 at the end of the current entry, so
                    // this loop copies exactly one entry.
                    while ((len = inZip.read(buffer)) > 0) {
                        entryFos.write(buffer, 0, len);
                    }
                    entryFos.close();
                }
                zipEntry = inZip.getNextEntry();
            }
            inZip.close();
            // Sent only after every entry has been written.
            handler.sendEmptyMessage(3);
        } catch (NullPointerException e) {
            System.out.println("未找到相应的zip文件");
            handler.sendEmptyMessage(5);
        } catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(5);
        }
        return null;
    }

    /**
     * Both paths are canonicalised, so ".." segments and symbolic links are resolved before the
     * check; e.g. an entry named "../x" resolves to the bundle directory's parent and throws
     * IOException, which the caller turns into code 5. The separator suffix stops a sibling
     * directory such as "bundle2" from passing as inside "bundle".
     */
    private static File resolveEntry(File baseDir, String name) throws IOException {
        File target = new File(baseDir, name);
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Entry is outside of the target dir: " + name);
        }
        return target;
    }
}
