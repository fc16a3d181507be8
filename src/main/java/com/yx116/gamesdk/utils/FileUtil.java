/*
 * File helpers: copying an asset to a path, unpacking a zip asset into a directory with an
 * overwrite choice, appending timestamped lines to a daily log file, copying files recursively,
 * and reading a file's size. None keeps state between calls. assetFile2sd, writeCharToLogFile and
 * getFileSizes catch their own exceptions, while unZip passes IOException to its caller.
 */
package com.yx116.gamesdk.utils;

import android.content.Context;
import android.os.Environment;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.config.GameConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {

    public FileUtil() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * 从assets复制文件到指定路径
     */
    public static void assetFile2sd(Context context, String assetPath, String des) {
        try {
            // The parent directory is made first, since FileOutputStream does not create
            // directories; a des with no parent makes getParent return null and new File(null)
            // throw, which the catch below prints, and nothing is copied.
            String dirPath = new File(des).getParent();
            new File(dirPath).mkdirs();

            OutputStream myOutput = new FileOutputStream(des);

            // Transfer bytes from the input file to the output file
            InputStream myInput = context.getAssets().open(assetPath);
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks until read returns -1 at the end of the asset; an empty
            // asset yields an empty file.
            int length = myInput.read(buffer);
            while (length > 0) {
                myOutput.write(buffer, 0, length);
                length = myInput.read(buffer);
            }

            // Close the streams
            myOutput.flush();
            myInput.close();
            myOutput.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将assets中的压缩包解压到指定目录
     */
    public static void unZip(Context ctx, String assetName, String outputDirectory, boolean isReWrite) throws IOException {
        /** 创建临时文件要解压到的目标文件夹 */
        File tmpFile = new File(outputDirectory);
        /** 判断临时file是否存在 */
        if (!tmpFile.exists()) {
            /** 不存在创建文件 */
            tmpFile.mkdirs();
        }
        // 使用inputstream读取压缩文件
        InputStream inputStream = ctx.getAssets().open(assetName);
        // 使用zipInputstream来解压文件
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        // 创建输入输出流，记录读取压缩文件的对象，写入目标的对象
        FileOutputStream out = null;
        ZipEntry zipEntry = null;
        File file = null;
        int count = 0;
        // 实例化1M数据进行读取
        byte[] buffer = new byte[1024 * 1024];
        // 使用zipstraem来获得下一个文件
        zipEntry = zipInputStream.getNextEntry();
        // 如果zipentry=null表示读取完了
        while (zipEntry != null) {
            // 判断当前zip是否是目录
            if (zipEntry.isDirectory()) {
                // Entry names are joined onto outputDirectory as they stand, so an entry
                // "lib/a.so" lands in outputDirectory/lib/a.so.
                file = new File(outputDirectory + File.separator
                        + zipEntry.getName());
                // 判断是否要覆写，不重写但是文件存在的话就不写
                if (!isReWrite && file.exists()) {
                    // 读取下一个文件
                    zipEntry = zipInputStream.getNextEntry();
                    continue;
                } else {
                    // 覆写或文件夹不存在时创建文件夹
                    file.mkdirs();
                    zipEntry = zipInputStream.getNextEntry();
                }
            } else {
                // 如果文件，直接写处理（reWrite文件覆写，文件不存在写处理）
                file = new File(outputDirectory + File.separator
                        + zipEntry.getName());
                // With isReWrite false an existing file is left untouched; with true it is
                // truncated, because FileOutputStream without append starts the file over.
                if (!isReWrite && file.exists()) {
                    // 不写文件
                    zipEntry = zipInputStream.getNextEntry();
                    continue;
                } else {
                    // 创建或生成文件
                    file.createNewFile();
                    // The entry's parent directory must already exist, for example from an earlier
                    // directory entry; if it does not, an IOException goes to the caller.
                    out = new FileOutputStream(file);
                    // 记录输入流读取的字节数
                    while ((count = zipInputStream.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                    }

                    out.close();
                    // getNextEntry moves past the finished entry and returns null after the last
                    // one, which ends the outer loop.
                    zipEntry = zipInputStream.getNextEntry();
                }
            }
        }
        zipInputStream.close();
    }

    /**
     * 将日志写入到本地
     */
    public static void writeCharToLogFile(String txt, String logcontent) {
        final SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final SimpleDateFormat sformat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String cString = dateformat.format(date);
        String sdcardpath = null;
        String sformat2 = sformat.format(date);
        FileOutputStream outputStream = null;
        // Any exception in this block is caught and dropped, so the caller never learns whether a
        // line was written.
        try {
            // Each line is txt, six bars, the timestamp, six bars, then logcontent and a newline,
            // for example "pay||||||<time>||||||ok".
            txt = txt + "||||||" + cString + "||||||" + logcontent + "\n";
            File file = null;
            // With external storage mounted the log goes under its root, otherwise under the
            // download cache directory; both paths end in
            // sdkDirName/logDirName/PACKAGE_NAME/<yyyy-MM-dd>/Log.txt, so each day gets its own
            // file.
            if (Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {
                file = Environment.getExternalStorageDirectory();
                sdcardpath = file.toString() + File.separator
                        + GameConfig.sdkDirName + File.separator + GameConfig.logDirName
                        + File.separator + GameConfig.PACKAGE_NAME + File.separator
                        + sformat2 + File.separator + "Log.txt";
            } else {
                // 当外存为空时候的处理操作
                file = Environment.getDownloadCacheDirectory();
                sdcardpath = file.toString() + File.separator
                        + GameConfig.sdkDirName + File.separator + GameConfig.logDirName
                        + File.separator + GameConfig.PACKAGE_NAME + File.separator
                        + sformat2 + File.separator + "Log.txt";
            }
            File myFile = new File(sdcardpath);
            // Missing directories and the file are made before opening, and the true flag below
            // makes the write append rather than overwrite.
            if (!myFile.exists()) {
                File parentDir = new File(myFile.getParent());
                parentDir.mkdirs();
                myFile.createNewFile();
            }
            outputStream = new FileOutputStream(myFile, true);
            outputStream.write(txt.getBytes());
            outputStream.close();
        } catch (Exception e) {
        }

    }

    /**
     * Copies a file, or walks a directory by recursing on each child name joined with "/"; a file
     * is read by a single read call into an array sized from its length, so it is held in memory
     * at once.
     */
    private void FileDirectoryCopy(String sourcePath, String targetPath) {
        File sour = new File(sourcePath);
        File targFile = new File(targetPath);
        byte[] b = new byte[(int) sour.length()];
        if (sour.isFile()) {
            FileInputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                inputStream = new FileInputStream(sour);
                fileOutputStream = new FileOutputStream(targFile);
                inputStream.read(b);
                fileOutputStream.write(b);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (sour.isDirectory()) {
            if (sour.exists() != true) {
                sour.mkdir();
            }
            String[] all = sour.list();
            for (int i = 0; i < all.length; i++) {
                String tempSour = sourcePath + "/" + all[i];
                String tempTarg = targetPath + "/" + all[i];
                FileDirectoryCopy(tempSour, tempTarg);
            }
        }


    }

    /**
     * 读取指定文件大小
     */
    public static long getFileSizes(File f) {
        // Gives 0 for a missing file, and 0 with the message logged through LogUtil.e on any
        // exception.
        long size = 0;
        try {
            if (!f.exists()) {
                return 0;
            }
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            // available() is taken as the size; it returns an int, so the long result never
            // exceeds Integer.MAX_VALUE.
            size = fis.available();
            fis.close();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return 0;
        }

        return size;
    }

}
