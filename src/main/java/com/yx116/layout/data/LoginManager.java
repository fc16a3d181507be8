/*
 * Holds signed-in user state in static fields and starts logins. autoLogin reads the most recently
 * saved account: with an empty account or password it opens the loading dialog at once, otherwise
 * it shows a two-button prompt and schedules a login 2000 ms later that either button can
 * pre-empt. SwitchConstants.useAltLogin chooses LoginLoader or LoginTask for that login.
 */
package com.yx116.layout.data;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.LoginLoader;
import com.yx116.layout.account.LoginTask;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.constant.SwitchConstants;
import com.yx116.layout.dialog3.DialogManager;

import java.util.Timer;

public class LoginManager {

	/**
	 * Real name and ID number stay in these static fields for the whole process until
	 * clearRealName blanks both.
	 */
	public static String realName = "";
	
	public static String idCard = "";
	
	public static void clearRealName() {
		realName = "";
		idCard = "";
	}
	
	public static void setRealName(String realName, String idCard) {
		LoginManager.realName = realName;
		LoginManager.idCard = idCard;
	}

	/********************************************/
	private static UserInfo userInfo = null;
	
	/**
	 * 获取用户信息
	 */
	public static UserInfo getUserInfo() {
		return userInfo;
	}

	/**
	 * 设置用户信息
	 */
	public static void setUserInfo(UserInfo userInfo) {
		LoginManager.userInfo = userInfo;
	}
	
	/********************************************/

	private static UserInfo cachedUserInfo = null;
	
	/**
	 * 获取用户缓存信息
	 */
	public static UserInfo getCachedUserInfo() {
		return cachedUserInfo;
	}

	/**
	 * 设置用户缓存信息
	 */
	public static void setCachedUserInfo(UserInfo cachedUserInfo) {
		LoginManager.cachedUserInfo = cachedUserInfo;
	}
	
	/********************************************/
	
	/**
	 * 自动登录
	 */
	public static void autoLogin(final Activity activity) {
		UserDao userDao = new UserDao(activity);
		UserInfo latestUser = userDao.getLatestUser();
		final String account = latestUser.getAccount();
		final String password = latestUser.getPassword();
		// The account and password are read before close(), so the dao is released before any
		// dialog opens.
		userDao.close();
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
			DialogManager.getInstance().showLoading(activity, "", "");
		} else {
			if (SwitchConstants.useAltLogin) {
				LoginLoader loader = new LoginLoader(activity);
				// A Handler built here binds to the calling thread's Looper, so autoLogin must run
				// on a Looper thread, and the delayed login later runs there.
				AccountLoginHandler delayedHandler = new AccountLoginHandler(loader, account, password, activity);
				// The same Timer goes to both listeners, so either button can cancel the pending
				// task before its 2000 ms elapse.
				Timer timer = new Timer();
				AccountLoginClickListener confirmListener = new AccountLoginClickListener(timer, loader, activity, account, password);
				CancelLoginClickListener cancelListener = new CancelLoginClickListener(timer, loader, activity);
				DialogManager.getInstance().showTwoButtons(activity, account, confirmListener, cancelListener);
				/*执行登录操作*/
				timer.schedule(new DelayedLoginTask(delayedHandler), 2000); // 延时2000ms执行
			} else {
				// Mirrors the branch above using LoginTask and the Phone-prefixed classes.
				LoginTask task = new LoginTask(activity);
				PhoneLoginHandler delayedHandler = new PhoneLoginHandler(task, account, password, activity);
				Timer timer = new Timer();
				PhoneLoginClickListener confirmListener = new PhoneLoginClickListener(timer, task, activity, account, password);
				PhoneCancelClickListener cancelListener = new PhoneCancelClickListener(timer, task, activity);
				DialogManager.getInstance().showTwoButtons(activity, account, confirmListener, cancelListener);
				/*执行登录操作*/
				timer.schedule(new PhoneDelayedLoginTask(delayedHandler), 2000); // 延时2000ms执行
			}
		}
	}
	
	public static void loginWithSavedAccount(Context context) {
		UserDao userDao = new UserDao(context);
		UserInfo latestUser = userDao.getLatestUser();
		userDao.close();
		// Unlike autoLogin, this opens the loading dialog at once with the saved values, with no
		// prompt, delay or empty check.
		DialogManager.getInstance().showLoading(context, latestUser.getAccount(), latestUser.getPassword());
	}
	
	public static void login(Context context, String account, String password) {
		DialogManager.getInstance().showLoading(context, account, password);
	}

	public LoginManager() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
