/*
 * Uploads a bitmap as a photo. uploadPhoto stores the callback, cancels an unfinished earlier
 * upload, and starts an ImageUploadTask whose PhotoUploadCallback converts the returned id into an
 * image URL for that callback.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.task.ImageUploadTask;
import com.yx116.layout.util.DeviceUtils;

public class PhotoUploader extends BaseControl {

    ActionCallBack actionCallback;

    private ImageUploadTask uploadTask;

    public PhotoUploader(Context mContext) {
        super(mContext);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public void uploadPhoto(Bitmap bitmap, ActionCallBack callback) {
        this.actionCallback = callback;
        cancelTask();

        uploadTask = new ImageUploadTask(mContext, bitmap, new PhotoUploadCallback(this));

        if (DeviceUtils.isHoneycombOrLater()) {
            uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            uploadTask.execute();
        }
    }

    public void cancelTask() {
        // Unlike the request loaders in this package, the upload task is stopped with
        // markCancelled, and only while it exists and isn't FINISHED.
        if (uploadTask != null && uploadTask.getStatus() != AsyncTask.Status.FINISHED) {
            uploadTask.markCancelled();
        }
    }
}
