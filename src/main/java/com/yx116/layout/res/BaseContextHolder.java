/*
 * Wraps an Activity so that name-based resource lookups use an external resource APK when that
 * file exists and loads, and the app's own resources otherwise. The constructor makes this choice
 * once. getResources and getPackageName both switch on resApkResources, so identifiers are
 * resolved in the same package whose resources are returned. Layouts inflated through this wrapper
 * give their views the wrapper as context.
 */
package com.yx116.layout.res;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.constant.DirectoryConstants;
import com.yx116.layout.constant.UrlConstants;

import java.io.File;

/**
 * 资源上下文：包住传入的Activity，ResourceReflector经它按名字查找layout、id、drawable、string等。<br>
 * 热更新下发的外部资源包（DirectoryConstants.resApkPath，包名UrlConstants.resPackageName）存在时用它的资源，
 * 否则用应用自身的资源。<br>
 * 布局经本对象的LayoutInflater加载，控件拿到的context就是本对象；YL*控件再取getBaseContext()得到原Activity。
 */
public class BaseContextHolder extends ContextWrapper {

	/** 外部资源包的资源，没有外部资源包时为null */
	private Resources resApkResources;

	private LayoutInflater inflater;

	/**
	 * @param base        原Activity，getBaseContext()返回它
	 * @param hostResOnly true时只用应用自身的资源，不看外部资源包
	 */
	public BaseContextHolder(Context base, boolean hostResOnly) {
		super(base);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		String path = DirectoryConstants.resApkPath;
		if (!hostResOnly && path != null && new File(path).isFile()) {
			try {
				AssetManager assets = AssetManager.class.newInstance();
				// addAssetPath is reached by reflection; any exception here or below leaves the
				// field null, so the wrapper falls back to host resources.
				AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, path);
				Resources host = base.getResources();
				resApkResources = new Resources(assets, host.getDisplayMetrics(), host.getConfiguration());
			} catch (Exception e) {
				e.printStackTrace();
				resApkResources = null;
			}
		}
	}

	@Override
	public Resources getResources() {
		return resApkResources != null ? resApkResources : super.getResources();
	}

	/** getIdentifier用的包名：外部资源包的包名，或应用自身的包名 */
	@Override
	public String getPackageName() {
		return resApkResources != null ? UrlConstants.resPackageName : super.getPackageName();
	}

	@Override
	public Object getSystemService(String name) {
		if (LAYOUT_INFLATER_SERVICE.equals(name)) {
			if (inflater == null) {
				// Cloned once and cached; cloneInContext(this) is what makes inflated views
				// receive this wrapper instead of the Activity.
				inflater = LayoutInflater.from(getBaseContext()).cloneInContext(this);
			}
			return inflater;
		}
		return super.getSystemService(name);
	}
}
