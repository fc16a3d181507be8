/*
 * Turns the ImageUploadTask result into an image URL for PhotoUploader. The upload reports an id
 * string, which is either a failure marker or an id that gets placed into a fixed image URL.
 */
package com.yx116.layout.account;

import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.ToastUtils;

class PhotoUploadCallback implements ActionCallBack {

    final PhotoUploader owner;

    PhotoUploadCallback(PhotoUploader owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int result, Object obj) {
        // Only result 1 is handled; any other result calls no callback.
        if (result == 1) {
            final String id = (String) obj;
            if ("Upload Fail".equals(id)) {
                ToastUtils.showToastWithDuration(owner.mContext, "系统繁忙", Toast.LENGTH_SHORT);
                if (owner.actionCallback != null) {
                    owner.actionCallback.onActionResult(2, null);
                }
            } else {
                // For an id of 42 the URL ends in image_42.jpeg.
                String imageUrl = "http://cloud-storage.example/CloudPhoto/image_" + id + ".jpeg";
                if (owner.actionCallback != null) {
                    owner.actionCallback.onActionResult(1, imageUrl);
                }
            }
        }
    }
}
