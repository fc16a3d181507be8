/*
 * Stores saved login accounts in the SQLite table User_info, one row per account, and passes the
 * password through DesCipher on the way in and on the way out. The constructor picks the database
 * file name and context by test mode. The read methods load every row and sort the rows by last
 * login time, newest first, then return either the whole list or a copy of the first entry.
 * saveUser replaces any row for the same account, and close releases the helper and leaves the
 * object unusable.
 */
package com.yx116.layout.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.constant.UrlConstants;
import com.yx116.layout.util.DesCipher;

import java.util.ArrayList;
import java.util.Collections;

public class UserDao {
	private UserDbHelper dbHelper;

	public UserDao(Context context){
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		Context dbContext;
		// In test mode the plain context is used with the ZF file. Otherwise the context is
		// wrapped in DatabaseContext. dbName is static on UserDbHelper, so whichever UserDao was
		// built last sets the shared value.
		if(UrlConstants.testMode){
			UserDbHelper.dbName = "YLSDK_SY_ZF.db";
			dbContext = context;
		}else{
			UserDbHelper.dbName = "YLSDK_SY.db";
			dbContext = new DatabaseContext(context);
		}
		
		dbHelper = new UserDbHelper(dbContext,UserDbHelper.dbName);
	}
	
	public ArrayList<UserInfo> getAllUsers(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ArrayList<UserInfo> users = new ArrayList<UserInfo>();
		
		// Null selection, grouping and order arguments fetch every row and column in no set order.
		// The order comes from the sort below.
		Cursor cursor = db.query("User_info", null, null, null, null, null, null);
		
		while(cursor.moveToNext()){
			UserInfo userInfo = new UserInfo();
			userInfo.setUserId(cursor.getString(cursor.getColumnIndex("userid")));//获取通过字段名称获取列索引,cursor.getColumnNames 所有的字段名称
			userInfo.setAccount(cursor.getString(cursor.getColumnIndex("account")));
			userInfo.setUserName(cursor.getString(cursor.getColumnIndex("username")));
			// Passwords are stored in DesCipher's encoded form and decoded here, so callers get
			// the text that saveUser received.
			userInfo.setPassword(DesCipher.decode(cursor.getString(cursor.getColumnIndex("password"))));
			userInfo.setImg(cursor.getString(cursor.getColumnIndex("img")));
			userInfo.setTele(cursor.getString(cursor.getColumnIndex("tele")));
			userInfo.setToken(cursor.getString(cursor.getColumnIndex("token")));
			userInfo.setLastLoginTime(cursor.getString(cursor.getColumnIndex("last_login_time")));
			users.add(userInfo);
		}
		cursor.close();
		
		// Only lists of two or more are sorted. The comparator puts the larger last_login_time
		// string first.
		if (users.size() > 1) {
			Collections.sort(users, new UserLastLoginComparator(this));
		}
		
		return users;
	}
	
	/**
	 * Reads the same rows as getAllUsers but returns only the top one after sorting. When the
	 * table has no rows it returns an empty UserInfo, so the result is never null.
	 */
	public UserInfo getLatestUser(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		ArrayList<UserInfo> users = new ArrayList<UserInfo>();
		Cursor cursor = db.query("User_info", null, null, null, null, null, null);
		while(cursor.moveToNext()){
			UserInfo userInfo = new UserInfo();
			userInfo.setAccount(cursor.getString(cursor.getColumnIndex("account")));
			userInfo.setUserId(cursor.getString(cursor.getColumnIndex("userid")));
			userInfo.setUserName(cursor.getString(cursor.getColumnIndex("username")));
			userInfo.setPassword(DesCipher.decode(cursor.getString(cursor.getColumnIndex("password"))));
			userInfo.setImg(cursor.getString(cursor.getColumnIndex("img")));
			userInfo.setTele(cursor.getString(cursor.getColumnIndex("tele")));
			userInfo.setToken(cursor.getString(cursor.getColumnIndex("token")));
			userInfo.setLastLoginTime(cursor.getString(cursor.getColumnIndex("last_login_time")));
			users.add(userInfo);
		}
		cursor.close();
		if(users.size() > 1){
			Collections.sort(users, new UserLoginTimeComparator(this));
		}
		if(users.size() > 0){
			try {
				// Returns a clone. If cloning is refused, the UserInfo copy constructor with true
				// is used instead.
				return (UserInfo) users.get(0).clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
				return new UserInfo(users.get(0), true);
			}
		}
		return new UserInfo();
	}
	
	public void saveUser(UserInfo userInfo){
		// Null input or an empty account is ignored, since account is the row key.
		if(userInfo == null || TextUtils.isEmpty(userInfo.getAccount())){
			return;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Deleting and then inserting replaces an existing row for this account, which the table's
		// unique(account) would otherwise reject. The id column gets a new autoincrement value
		// each time.
		db.delete("User_info", "account=?", new String[]{userInfo.getAccount()});
		values.put("account", userInfo.getAccount());
		values.put("userid", userInfo.getUserId());
		values.put("username", userInfo.getUserName());
		values.put("password", DesCipher.encode(userInfo.getPassword()));
		values.put("img", userInfo.getImg());
		values.put("tele", userInfo.getTele());
		values.put("token", userInfo.getToken());
		values.put("last_login_time", userInfo.getLastLoginTime());
		db.insert("User_info", null, values);
		values.clear();
	}
	
	public void deleteUser( String account ){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("User_info", "account=?", new String[]{account});
	}
	
	/**
	 * Closes both database handles and the helper, then sets dbHelper to null. Any later call on
	 * this UserDao dereferences null, so a new instance is needed.
	 */
	public void close(){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		SQLiteDatabase db2 = dbHelper.getWritableDatabase();
		if(db.isOpen()){
			db.close();
		}
		if(db2.isOpen()){
			db2.close();
		}
		dbHelper.close();
		dbHelper = null;
	}
}
