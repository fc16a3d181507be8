/*
 * Keeps one process-wide store of string settings in a private SharedPreferences file, reached
 * through getInstance. The single instance holds one Editor that every putString writes through
 * and commits at once, so a getString after putString returns the new value.
 */
package com.yx116.layout.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ylwl.fixpatch.AntilazyLoad;

public class ChannelPreferences {
	
	protected SharedPreferences prefs;
	protected SharedPreferences.Editor mEditor;
	private static ChannelPreferences instance = null;
	private Context mContext;
	
	public static String defaultChannel = "OTHER";
	public static String moveUserDataKey = "isMoveUserData";
	private ChannelPreferences(Context mContext) {
		// Boolean.FALSE unboxes to false, so this branch never runs; it only makes the class refer
		// to AntilazyLoad.
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mContext = mContext;
		prefs = this.mContext.getSharedPreferences("YL_Channel_SY", Context.MODE_PRIVATE);
		mEditor = prefs.edit();
	}
	
	/**
	 * Double-checked locking creates the instance once, and later calls ignore their Context
	 * argument. The application context is stored, not c itself.
	 */
	public static ChannelPreferences getInstance(Context c) {
		if (instance == null) {
			synchronized (ChannelPreferences.class) {
				if (instance == null) {
					instance = new ChannelPreferences(
							c.getApplicationContext());
				}
			}
		}
		return instance;
	}
	
	public String getString(String key) {
		// A missing key yields the empty string, never null.
		return prefs.getString(key, "");
	}
	
	public void putString(String key, String value) {
		mEditor.putString(key, value);
		// commit writes synchronously on the calling thread before it returns.
		mEditor.commit();
	}
}
