/*
 * Keeps string, boolean, int and long settings in one private SharedPreferences file through a
 * single process-wide instance, created lazily with double-checked locking. Loads read straight
 * from the preferences; every save, remove and clear goes through one shared Editor and calls
 * commit, which writes to disk synchronously before returning.
 */
package com.yx116.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class StatusHelper
{
  public static final String SettingFile = "YLStatusHelper";
  protected SharedPreferences mSettings;
  protected SharedPreferences.Editor mEditor;
  /**
   * Volatile so a thread passing the unlocked null check in getInstance sees a fully constructed
   * instance.
   */
  private static volatile StatusHelper mInstance = null;
  
  public static final String PAY_INTERFACE_STATUS = "pay_interface_status";
  
  
  private StatusHelper(Context context)
  {
    this.mSettings = context.getSharedPreferences(SettingFile, 0);
    this.mEditor = this.mSettings.edit();
  }
  
  public static StatusHelper getInstance(Context context)
  {
    if (mInstance == null) {
      synchronized (StatusHelper.class)
      {
        if (mInstance == null) {
          // Keeps the application context, so no Activity is retained; contexts passed after
          // creation are ignored.
          mInstance = new StatusHelper(context.getApplicationContext());
        }
      }
    }

    return mInstance;
  }
  
  public boolean contains(String key)
  {
    return this.mSettings.contains(key);
  }
  
  public String loadKey(String key)
  {
    String str = this.mSettings.getString(key, "");
    if (TextUtils.isEmpty(str)) {}
    // A missing key yields an empty string, never null.
    return this.mSettings.getString(key, "");
  }
  
  public void saveKey(String key, String value)
  {
    this.mEditor.putString(key, value);
    this.mEditor.commit();
  }
  
  public void removeKey(String key)
  {
    this.mEditor.remove(key);
    this.mEditor.commit();
  }
  
  public void clearkeys()
  {
    // Removes every key in the file, including any written by other code.
    this.mEditor.clear();
    this.mEditor.commit();
  }
  
  public boolean loadBooleanKey(String key, boolean defValue)
  {
    return this.mSettings.getBoolean(key, defValue);
  }
  
  public void saveBooleanKey(String key, boolean value)
  {
    this.mEditor.putBoolean(key, value);
    this.mEditor.commit();
  }
  
  public int loadIntKey(String key, int defValue)
  {
    return this.mSettings.getInt(key, defValue);
  }
  
  public void saveIntKey(String key, int value)
  {
    this.mEditor.putInt(key, value);
    this.mEditor.commit();
  }
  
  public long loadLongKey(String key, long defValue)
  {
    return this.mSettings.getLong(key, defValue);
  }
  
  public void saveLongKey(String key, long value)
  {
    this.mEditor.putLong(key, value);
    this.mEditor.commit();
  }
}
