/*
 * Routes WebView file-chooser requests from all three openFileChooser signatures into the
 * two-argument form, which passes them to the callback given at construction.
 */
package com.yx116.layout.widget.listener;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 网页里的文件选择（input type=file）交给OpenFileChooserCallBack，由它选图后回传Uri。
 */
public class ReWebChromeClient extends WebChromeClient {

	private OpenFileChooserCallBack mOpenFileChooserCallBack;

	public ReWebChromeClient(OpenFileChooserCallBack openFileChooserCallBack) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// Must not be null, since every chooser request calls it.
		mOpenFileChooserCallBack = openFileChooserCallBack;
	}

	// 以下三个openFileChooser是WebView在Android 5.0以前按版本调用的隐藏方法

	// Android 3.0以前
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		// No accept type is known here, so an empty string is passed on.
		openFileChooser(uploadMsg, "");
	}

	// Android 3.0+
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
		mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
	}

	// Android 4.1+
	public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
		// The capture hint is dropped.
		openFileChooser(uploadMsg, acceptType);
	}

	public interface OpenFileChooserCallBack {
		/**
		 * The implementer receives uploadMsg and delivers the chosen Uri through it.
		 */
		void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);
	}
}
