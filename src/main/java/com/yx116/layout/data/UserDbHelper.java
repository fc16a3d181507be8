/*
 * Opens the account database at version 1 and creates the User_info table on first open. The table
 * has an autoincrement id, a required account and password, and a unique constraint on account.
 */
package com.yx116.layout.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ylwl.fixpatch.AntilazyLoad;

public class UserDbHelper extends SQLiteOpenHelper{
	/**
	 * UserDao sets this before it constructs the helper. Because it is static, every instance
	 * shares it.
	 */
	public static String dbName;

	public UserDbHelper(Context context, String name) {
		super(context, name, null, 1);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String SQL_CREATE_DB = "create table if not exists User_info(id integer primary key autoincrement," +
				"account text not null,password text not null,username text,userid text,img text,tele text,token text,last_login_time text, unique(account));";
		db.execSQL(SQL_CREATE_DB);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
