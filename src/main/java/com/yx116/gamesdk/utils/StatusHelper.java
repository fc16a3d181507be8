package com.yx116.gamesdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Process-wide wrapper over the "YLStatusHelper" SharedPreferences file. One shared editor serves
 * every write.
 */
public class StatusHelper
{
  public static final String SettingFile = "YLStatusHelper";
  protected SharedPreferences mSettings;
  protected SharedPreferences.Editor mEditor;
  private static volatile StatusHelper mInstance = null;
  
  public static final String PAY_INTERFACE_STATUS = "pay_interface_status";
  
  
  private StatusHelper(Context paramContext)
  {
    this.mSettings = paramContext.getSharedPreferences("YLStatusHelper", 0);
    this.mEditor = this.mSettings.edit();
  }
  
  /**
   * Double-checked creation. The application context is kept, so a passed Activity is not held for
   * the app's lifetime.
   */
  public static StatusHelper getInstance(Context paramContext)
  {
    if (mInstance == null) {
      synchronized (StatusHelper.class)
      {
        if (mInstance == null) {
          mInstance = new StatusHelper(paramContext.getApplicationContext());
        }
      }
    }

    return mInstance;
  }
  
  public boolean contains(String paramString)
  {
    return this.mSettings.contains(paramString);
  }
  
  /**
   * Returns "" when the key is absent. If a non-string value is stored under the key, getString
   * throws ClassCastException.
   */
  public String loadKey(String paramString)
  {
    String str = this.mSettings.getString(paramString, "");
    if (TextUtils.isEmpty(str)) {}
    return this.mSettings.getString(paramString, "");
  }
  
  /**
   * commit() writes synchronously and blocks until the file is written. Every save and remove here
   * does the same.
   */
  public void saveKey(String paramString1, String paramString2)
  {
    this.mEditor.putString(paramString1, paramString2);
    this.mEditor.commit();
  }
  
  public void removeKey(String paramString)
  {
    this.mEditor.remove(paramString);
    this.mEditor.commit();
  }
  
  /**
   * Removes every key in the file, including PAY_INTERFACE_STATUS.
   */
  public void clearkeys()
  {
    this.mEditor.clear();
    this.mEditor.commit();
  }
  
  public boolean loadBooleanKey(String paramString, boolean paramBoolean)
  {
    return this.mSettings.getBoolean(paramString, paramBoolean);
  }
  
  public void saveBooleanKey(String paramString, boolean paramBoolean)
  {
    this.mEditor.putBoolean(paramString, paramBoolean);
    this.mEditor.commit();
  }
  
  public int loadIntKey(String paramString, int paramInt)
  {
    return this.mSettings.getInt(paramString, paramInt);
  }
  
  public void saveIntKey(String paramString, int paramInt)
  {
    this.mEditor.putInt(paramString, paramInt);
    this.mEditor.commit();
  }
  
  public long loadLongKey(String paramString, long paramLong)
  {
    return this.mSettings.getLong(paramString, paramLong);
  }
  
  public void saveLongKey(String paramString, long paramLong)
  {
    this.mEditor.putLong(paramString, paramLong);
    this.mEditor.commit();
  }
}
