/*
 * Static entry points through which the host app drives the channel's login, payment, logout,
 * float window, role report and exit flows. auth copies the host's parameters into UrlConstants
 * and DirectoryConstants static fields, registers the Home key receiver, stores the auth callback
 * and marks the facade as inited. The other calls mostly store the host's callback in
 * CallbackRegistry, then hand the work to LoginManager, IntentNavigator, DialogManager or
 * WindowOverlayManager.
 */
package com.yx116.layout.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.account.SubmitRoleInfoTask;
import com.yx116.layout.bean.PayOrderInfo;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.AuthCallBack;
import com.yx116.layout.callback.ExitCallBack;
import com.yx116.layout.callback.LoginCallBack;
import com.yx116.layout.callback.LogoutAccountCallBack;
import com.yx116.layout.callback.PayCallBack;
import com.yx116.layout.callback.RegisterCallBack;
import com.yx116.layout.constant.DirectoryConstants;
import com.yx116.layout.constant.FixVersionConstants;
import com.yx116.layout.constant.UrlConstants;
import com.yx116.layout.constant.VersionConstants;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog2.LogoutClickListener;
import com.yx116.layout.dialog3.CallbackRegistry;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.dialog3.IntentNavigator;
import com.yx116.layout.dialog3.WindowOverlayManager;
import com.yx116.layout.receiver.HomeKeyReceiver;
import com.yx116.layout.util.Validator;

import java.util.Map;

/**
 * 渠道门面：bridgedeep116 通过这里进入渠道的界面与服务器请求
 */
public class YX116SYGame {

	/**
	 * Becomes true only at the end of an auth call that did not throw, and isInited returns it.
	 */
	private static boolean inited = false;

	public YX116SYGame() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 保存渠道参数（Screentype, Pid, PKey, Introduction, SourceId, Other, ResApkPath）,
	 * 注册 Home 键监听, 报告初始化成功
	 */
	public static void auth(Context context, Map<String, String> params, AuthCallBack callBack) {
		// Pid and PKey each fill two fields: appId and channelCode get Pid, while appKey and
		// gameCode get PKey.
		UrlConstants.appId = params.get("Pid");
		UrlConstants.appKey = params.get("PKey");
		UrlConstants.channelCode = params.get("Pid");
		UrlConstants.gameCode = params.get("PKey");
		// Screentype must be a decimal integer string. Otherwise parseInt throws, and auth ends
		// before the receiver, the callback and inited are set.
		UrlConstants.screenOrientation = Integer.parseInt(params.get("Screentype"));
		UrlConstants.token = params.get("Introduction");
		UrlConstants.userId = params.get("SourceId");
		UrlConstants.sessionId = params.get("Other");
		UrlConstants.PACKAGE_NAME = context.getPackageName();
		// Without a ResApkPath, DirectoryConstants.resApkPath keeps its current value.
		if (!TextUtils.isEmpty(params.get("ResApkPath"))) {
			DirectoryConstants.resApkPath = params.get("ResApkPath");
		}
		// The receiver is registered on the application context, and only when peekInstance()
		// returns null.
		if (HomeKeyReceiver.peekInstance() == null) {
			context.getApplicationContext().registerReceiver(HomeKeyReceiver.getInstance(),
					new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		}
		CallbackRegistry.getInstance().setAuthCallBack(callBack);
		inited = true;
		// Success is reported on the caller's thread, before auth returns.
		callBack.onAuthSuccess();
	}

	public static void login(Activity act, LoginCallBack loginCallBack, RegisterCallBack registerCallBack) {
		CallbackRegistry.getInstance().setLoginCallBack(loginCallBack);
		CallbackRegistry.getInstance().setRegisterCallBack(registerCallBack);
		// Both callbacks are stored before autoLogin starts, so they are in place whenever the
		// login flow looks them up.
		LoginManager.autoLogin(act);
	}

	public static void pay(Activity act, PayOrderInfo payOrderInfo, PayCallBack payCallBack) {
		// An invalid order is rejected at once with a toast of the error text and onPayFailed, and
		// the pay callback is not stored.
		String error = Validator.checkPayOrder(payOrderInfo);
		if (!TextUtils.isEmpty(error)) {
			Toast.makeText(act, error, Toast.LENGTH_SHORT).show();
			payCallBack.onPayFailed();
			return;
		}
		// The callback is stored before the pay centre is opened, replacing any callback from an
		// earlier pay call.
		CallbackRegistry.getInstance().setPayCallBack(payCallBack);
		IntentNavigator.startPayCenter(act, payOrderInfo);
	}

	/**
	 * 与帐号中心的"注销"按钮相同
	 */
	public static void logoutAccount() {
		new LogoutClickListener(null).onClick(null);
	}

	public static void registerLogoutCallBack(LogoutAccountCallBack callBack) {
		CallbackRegistry.getInstance().setLogoutAccountCallBack(callBack);
	}

	public static void showSdkFloatWindow(Activity act) {
		WindowOverlayManager.getInstance().refreshOverlay(act);
	}

	public static void closeSdkFloatWindow(Activity act) {
		WindowOverlayManager.getInstance().removeAllViews();
	}

	/**
	 * 按 DKPSDK 传入的顺序接收游戏的角色信息，交给 SubmitRoleInfoTask 上报
	 */
	public static void submitUserGameRole(Context context, String userName, String levelName, String serverName,
			String roleId, String roleName, String level) {
		// The arguments are reordered for submitRoleInfo: (user, level name, server, role id, role
		// name, level) becomes (user, role id, role name, level name, server, level), with a null
		// last argument.
		new SubmitRoleInfoTask(context).submitRoleInfo(userName, roleId, roleName, levelName, serverName, level, null);
	}

	public static void exit(Context context, ExitCallBack exitCallBack) {
		CallbackRegistry.getInstance().setExitCallBack(exitCallBack);
		DialogManager.getInstance().showExitGame(context);
	}

	public static boolean isLogin() {
		// Being logged in means LoginManager holds a user object; the server is not asked.
		return LoginManager.getUserInfo() != null;
	}

	public static boolean isInited() {
		return inited;
	}

	public static UserInfo getUserInfo() {
		return LoginManager.getUserInfo();
	}

	public static String getSDKVersion() {
		return VersionConstants.SDK_VERSION;
	}

	public static String getFixSDKVersion() {
		return FixVersionConstants.SDK_VERSION;
	}
}
