/*
 * Process-wide singleton over the "YX116FixPatch" preferences file, with string values only. One
 * Editor is created with the instance and reused by every write. Each save or remove commits at
 * once, so a value is stored when the call returns.
 */
package com.yx116.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 热更新补丁状态（patch_path_now、patch_path_updata_status 等），全部为字符串
 */
public class YX116FixSharedPreferences {
	public static final String SettingFile = "YX116FixPatch";
	protected SharedPreferences mSettings;
	protected SharedPreferences.Editor mEditor;
	private static YX116FixSharedPreferences mInstance = null;

	private YX116FixSharedPreferences(Context context) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		// Mode 0 is MODE_PRIVATE.
		this.mSettings = context.getSharedPreferences(SettingFile, 0);
		this.mEditor = this.mSettings.edit();
	}

	/**
	 * 在 attachBaseContext 中也会调用，此时 getApplicationContext() 还是 null，所以直接保存传入的 Context
	 */
	public static YX116FixSharedPreferences getInstance(Context context) {
		if (mInstance == null) {
			synchronized (YX116FixSharedPreferences.class) {
				if (mInstance == null) {
					// The first Context passed is kept for the instance's whole life; contexts
					// passed on later calls are ignored.
					mInstance = new YX116FixSharedPreferences(context);
				}
			}
		}
		return mInstance;
	}

	/**
	 * 不存在时返回 ""
	 */
	public String loadKey(String key) {
		// Callers cannot tell an absent key from one saved as an empty value.
		return this.mSettings.getString(key, "");
	}

	public void saveKey(String key, String value) {
		this.mEditor.putString(key, value);
		// commit writes synchronously, and its boolean result is ignored here.
		this.mEditor.commit();
	}

	public void removeKey(String key) {
		this.mEditor.remove(key);
		// Removal is committed at once, just like a save.
		this.mEditor.commit();
	}
}
