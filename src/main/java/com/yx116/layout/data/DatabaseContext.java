/*
 * Context wrapper that keeps database files in one folder under the app's internal files
 * directory. getDatabasePath creates the folder and an empty file when missing and returns that
 * file, where both openOrCreateDatabase overloads open it; a name such as x.db maps to
 * <filesDir>/YX116SDK/Public/DataBase/x.db.
 */
package com.yx116.layout.data;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.constant.DirectoryConstants;
import com.yx116.layout.util.DeviceUtils;

import java.io.File;
import java.io.IOException;

public class DatabaseContext extends ContextWrapper {
	
	public DatabaseContext(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	/** 
     * 获得数据库文件，目录或文件不存在时创建
     */ 
	@Override
    public File getDatabasePath(String name) { 

		String dbDir = null;
		// Both branches build the same path under getFilesDir(), so the mount check does not
		// change where the file goes.
		if (DeviceUtils.isSdCardMounted()) {
			dbDir = getFilesDir().getPath() + File.separator + DirectoryConstants.sdkDir + File.separator + DirectoryConstants.publicDir + File.separator + DirectoryConstants.databaseDir;
		} else {
			dbDir = getFilesDir().getPath() + File.separator + DirectoryConstants.sdkDir + File.separator + DirectoryConstants.publicDir + File.separator + DirectoryConstants.databaseDir;
		}
        String dbname = dbDir + File.separator + name;

		File dir = new File(dbDir);
		if (!dir.exists()) {
            // If the folders cannot be made, createNewFile below throws or returns false and
            // isFileMake stays false.
            dir.mkdirs();
        }
		boolean isFileMake = false;
		File dbFile = new File(dbname);
		if (!dbFile.exists()) {
			try {
				isFileMake = dbFile.createNewFile();
			} catch (IOException e) {
				isFileMake = false;
				e.printStackTrace();
			}
		} else {
			// An existing file counts as success, so an existing database is returned untouched.
			isFileMake = true;
		}
		
		if (isFileMake) {
			return dbFile;
		} else {
			// Only API levels 19 and 20 get a second attempt; on any other level a file that could
			// not be made yields null.
			if (Build.VERSION.SDK_INT == 19 || Build.VERSION.SDK_INT == 20) {
				return getFallbackDatabasePath(name);
			} else {
				return null;
			}
		}
    } 
	
	/**
	 * Repeats getDatabasePath's path and file creation, returning null on failure.
	 */
	private File getFallbackDatabasePath(String name) { 

		boolean isSdCardMounted = DeviceUtils.isSdCardMounted();
		String dbDir = getFilesDir().getPath() + File.separator + DirectoryConstants.sdkDir + File.separator + DirectoryConstants.publicDir + File.separator + DirectoryConstants.databaseDir;
        String dbname = dbDir + File.separator + name;

		File dir = new File(dbDir);
		if (!dir.exists()) {
            dir.mkdirs();
        }
		boolean isFileMake = false;
		File dbFile = new File(dbname);
		if (!dbFile.exists()) {
			try {
				isFileMake = dbFile.createNewFile();
			} catch (IOException e) {
				isFileMake = false;
				e.printStackTrace();
			}
		} else {
			isFileMake = true;
		}
		
		if (isFileMake) {
			return dbFile;
		} else {
			return null;
		}
    } 

	/** 
     * 始终在 getDatabasePath 给出的位置打开，忽略 mode 和 factory
     */ 
	@Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
		return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    } 
    
	@Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // The errorHandler argument is ignored as well; only the file from getDatabasePath and a
        // null cursor factory are passed.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null); 
    }
}
