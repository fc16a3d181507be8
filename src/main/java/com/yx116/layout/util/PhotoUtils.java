/*
 * Starts the camera, gallery and crop activities used for the avatar, and reads the resulting
 * image back at reduced size. takePhoto and pickPhoto only launch activities; the photo or picked
 * Uri arrives later in onActivityResult under the given requestCode. onPhotoFromCamera chains a
 * crop onto a taken photo and writes it into the picture cache directory. getLocalImage decodes
 * whichever file results.
 */
package com.yx116.layout.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.File;

/**
 * 头像：拍照、相册选图、裁剪与读取
 */
public class PhotoUtils {

	public PhotoUtils() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 拍照，照片写入 out
	 */
	public static void takePhoto(Activity activity, int requestCode, File out) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 从相册选图，结果的 getData() 为所选图片；out 为之后裁剪写入的文件，此处不用
	 */
	public static void pickPhoto(Activity activity, int requestCode, File out) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 裁剪 src，按 aspectX:aspectY 的比例输出 outputX x outputY 的 JPEG 到 outPath
	 */
	public static Intent buildCropIntent(Uri src, String outPath, int aspectX, int aspectY, int outputX, int outputY) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(src, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		// With return-data false, the crop result is written to EXTRA_OUTPUT instead of being
		// returned in the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outPath)));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		return intent;
	}

	/**
	 * 拍照返回后：crop 为 true 时以 requestCode 启动裁剪（比例 aspect:aspect，输出 outputX x outputY），
	 * 裁剪结果写入图片缓存目录下的新文件并返回其路径；否则直接返回 photoPath
	 */
	public static String onPhotoFromCamera(Activity activity, int requestCode, String photoPath,
			int outputX, int outputY, int aspect, boolean crop) {
		if (!crop) {
			return photoPath;
		}
		String cropPath = new File(FileUtils.getPicCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
		Intent intent = buildCropIntent(Uri.fromFile(new File(photoPath)), cropPath, aspect, aspect, outputX, outputY);
		activity.startActivityForResult(intent, requestCode);
		// Returned at once, before cropping runs: the file only holds the cropped image after the
		// result for requestCode arrives.
		return cropPath;
	}

	/**
	 * 按采样读取图片，宽高不超过 maxWidth x maxHeight 的 2 倍；文件不存在或无法解码返回 null
	 */
	public static Bitmap getLocalImage(File file, int maxWidth, int maxHeight) {
		if (file == null || !file.exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getAbsolutePath(), options);
		int sampleSize = 1;
		// Doubles the sample size while the next doubling would still be at least the limit. For
		// example, a 4000x3000 file with limits 1000x1000 stops at 4 and decodes to 1000x750. Both
		// limits must be above zero for the loop to end.
		while (options.outWidth / (sampleSize * 2) >= maxWidth || options.outHeight / (sampleSize * 2) >= maxHeight) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
	}
}
