/*
 * Applies a shared set of WebView settings, with two variants that differ only in how network
 * images are handled.
 */
package com.yx116.layout.util;

import android.webkit.WebSettings;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * WebView 的通用设置：页面通过 "obj" 与 SDK 交互，所以都开启 JavaScript
 */
public class WebSettingsUtils {

	public WebSettingsUtils() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public static void applyDefaultSettings(WebSettings settings) {
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		settings.setUseWideViewPort(true);
		// With the wide viewport, pages lay out at their viewport width and are zoomed out to fit
		// the screen.
		settings.setLoadWithOverviewMode(true);
	}

	/**
	 * 默认设置，并自动加载图片
	 */
	public static void applySettingsWithImages(WebSettings settings) {
		applyDefaultSettings(settings);
		settings.setLoadsImagesAutomatically(true);
		// Unblocking explicitly reverses an earlier applySettingsBlockImages on the same settings.
		settings.setBlockNetworkImage(false);
	}

	/**
	 * 默认设置，不加载网络图片
	 */
	public static void applySettingsBlockImages(WebSettings settings) {
		applyDefaultSettings(settings);
		settings.setBlockNetworkImage(true);
	}
}
