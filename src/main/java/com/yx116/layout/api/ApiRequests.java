/*
 * Builds and sends the account, payment, gift and role requests of a game SDK, each as a static
 * method that fills a list of form name/value pairs, posts it, and parses the JSON reply into the
 * class the caller passes. Most methods follow the same path: add the version pair, add their own
 * fields plus the app id and a seconds timestamp from getTime, then append a "flag" signature as
 * the last pair. There are two signature schemes. One is an MD5 of a few concatenated fields plus
 * the app key. The other runs the whole sorted parameter list through signParams or
 * signNonEmptyParams. The three channel methods near the end use signParams with the channel and
 * game codes and a 30000 timeout, and they skip the version pair.
 */
package com.yx116.layout.api;

import android.content.Context;
import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PayInfoWrapper;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.constant.UrlConstants;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.util.DeviceUtils;
import com.yx116.layout.util.LogUtils;
import com.yx116.layout.util.Md5Util2;
import com.yx116.layout.util.crypto.PasswordCipher;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ApiRequests {

	/**
	 * Appends rather than inserts, so the version pair is always the first entry before sorting.
	 * Because the signing helpers sort the list, it is also covered by their signatures.
	 */
	public static void addVersion(ArrayList<NameValuePair> params) {
		params.add(new BasicNameValuePair("version", "1.1"));
	}
	
	/**
	 * Returns the current time in whole seconds as a string, by keeping the first 10 digits of the
	 * millisecond clock. For example, 1234567890123 ms becomes "1234567890". A value shorter than
	 * 10 digits is returned unchanged.
	 */
	public static String getTime() {

		String time = System.currentTimeMillis() + "";

		if (time.length() >= 10) {
			time = time.substring(0, 10);
		}
		return time;
	}
	
	/**
	 * 参数加签
	 */
	public static String signParams(ArrayList<NameValuePair> params, String key) {

		String flag = null;
		// Sorts the caller's list in place, so the order the pairs are later posted in is the
		// sorted order. A flag pair added afterwards lands at the end and is not part of the
		// signed text.
		Collections.sort(params, new ParamNameComparator());
		StringBuilder sb = new StringBuilder();

		// Every pair is included, even one with an empty value. If the comparator puts pid before
		// time, the pairs P and T with key K give "pid=P&time=T&key=K" as the MD5 input.
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName() + "=" + params.get(i).getValue() + "&");
		}

		String tempStr = sb.toString() + "key=" + key;

		// Only the joined pairs are logged here, without the trailing key part.
		LogUtils.logEmpty("签名之前:" + sb.toString());
		flag = Md5Util2.MD5(tempStr);
		LogUtils.logEmpty("签名之后:" + flag);
		return flag;
	}
	
	/**
	 * md5 的16进制转换
	 * 
	 * @param str
	 * @return
	 */
	public static String toHex(String str) {

		// Each char becomes Integer.toHexString of its code, with no padding. So '0' (48) gives
		// "30" and 'a' (97) gives "61", and "0a" becomes "3061". A char below 16 would give a
		// single digit, so the output is not fixed-width in general.
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < str.length(); i++) {
			sb.append(Integer.toHexString(str.charAt(i)));
		}
		return sb.toString();
	}
	
	/**
	 * 挑选非空的参数签名
	 * 
	 * @param params
	 * @return
	 */
	public static String signNonEmptyParams(ArrayList<NameValuePair> params, String key) {

		String flag = null;
		// Sorts in place with a different comparator from signParams, which mutates the caller's
		// list in the same way.
		Collections.sort(params, new SortedParamComparator());

		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < params.size(); i++) {

			// TextUtils.isEmpty is true for both null and "", so such pairs are left out of the
			// signed text. They are still present in the list and are posted anyway.
			if (!TextUtils.isEmpty(params.get(i).getValue()))
				sb.append(params.get(i).getName() + "=" + params.get(i).getValue() + "&");
		}

		// With no non-empty pairs, the MD5 input is just "key=" followed by the key.
		String tempStr = sb.toString() + "key=" + key;

		LogUtils.logEmpty("签名之前:" + sb.toString());
		flag = Md5Util2.MD5(tempStr);
		LogUtils.logEmpty("签名之后:" + flag);

		// 签名后的md5 的16进制转换
		String hex = toHex(flag);

		LogUtils.logEmpty("转换16进制之后:" + hex);

		return hex;
	}

	/**
	 * The password is sent through PasswordCipher.encrypt, never as plain text. The flag is
	 * MD5(username + time + appId + appKey), so the server must see the same time value that was
	 * sent in the "time" pair.
	 */
	public static ResultWrapper login(Class<?> clazz, String username, String password, Context context) {

		String time = getTime();

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		addVersion(params);
		params.add(new BasicNameValuePair("introduction", UrlConstants.token));
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", PasswordCipher.encrypt(password)));
		params.add(new BasicNameValuePair("pid", UrlConstants.appId));
		params.add(new BasicNameValuePair("imei", DeviceUtils.getIMEI(context)));

		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(username + time + UrlConstants.appId + UrlConstants.appKey)));


		String respJson = HttpUtil.postWithRetry(UrlConstants.loginUrl, params);

		// The cast on return only succeeds if the parsed object is a ResultWrapper or null. Any
		// other type throws ClassCastException, so clazz must be a ResultWrapper type.
		Object responseObject = HttpUtil.parseJson(respJson, clazz);

		return (ResultWrapper) responseObject;
	}
	
	public static ResultWrapper register(Class<?> clazz, String username, String password, String code,
			Context context, boolean isPassword, String name, String iCard) {

		// Type "1" is the password registration and "3" the phone-code registration. Only type "3"
		// sends the "code" pair.
		String type = "1";

		if (!isPassword) {
			type = "3";
		}

		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		addVersion(params);

		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("password", PasswordCipher.encrypt(password)));
		params.add(new BasicNameValuePair("type", type));

		if (type.equals("3")) {
			params.add(new BasicNameValuePair("code", code));
			if (isPassword) {
				params.add(new BasicNameValuePair("ignore_code", "1"));
			}
		}

		params.add(new BasicNameValuePair("otherid", UrlConstants.sessionId));
		params.add(new BasicNameValuePair("sourceid", UrlConstants.userId));
		params.add(new BasicNameValuePair("pid", UrlConstants.appId));
		params.add(new BasicNameValuePair("imei", DeviceUtils.getIMEI(context)));
		params.add(new BasicNameValuePair("unit", DeviceUtils.getDeviceModel()));
		params.add(new BasicNameValuePair("phone", DeviceUtils.getPhoneNumber(context)));
		params.add(new BasicNameValuePair("introduction", UrlConstants.token));
		// The identity pair is sent only when both the id card and the name are non-empty. With
		// just one of them, neither is sent.
		if (!TextUtils.isEmpty(iCard) && !TextUtils.isEmpty(name)) {
			params.add(new BasicNameValuePair("idcard", iCard));
			params.add(new BasicNameValuePair("iname", name));
		}
		params.add(new BasicNameValuePair("time", time));
		// Same flag formula as login, built from the username, not from the phone or the code.
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(username + time + UrlConstants.appId + UrlConstants.appKey)));

		String respJson = HttpUtil.postWithRetry(UrlConstants.registerUrl, params);

		Object responseObject = HttpUtil.parseJson(respJson, clazz);

		return (ResultWrapper) responseObject;
	}
	
	/**
	 * 获取登录后显示的公告
	 * @param clazz
	 * @param userName
	 * @return
	 */
	public static ResultWrapper showNotice(Class<?> clazz, String userName) {
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		params.add(new BasicNameValuePair("userName", userName));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("pid", UrlConstants.appId));
		// Unlike most methods here, the flag is MD5(appId + userName + appKey), with no time in it
		// and with the app id first, even though "time" is still sent.
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(UrlConstants.appId + userName + UrlConstants.appKey)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.showNoticeUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	
	/**
	 * 发送手机验证码
	 * @param clazz
	 * @param phone
	 * @return
	 */
	public static ResultWrapper sendPhoneCode(Class<?> clazz, String phone) {
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("pid", UrlConstants.appId));
		params.add(new BasicNameValuePair("time", time));
		// The flag is keyed on the phone number, since there is no username at this step.
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(phone + time + UrlConstants.appId + UrlConstants.appKey)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.sendPhoneCodeUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	
	/**
	 * 绑定手机
	 * @param clazz
	 * @param phone
	 * @return
	 */
	public static ResultWrapper bindPhone(Class<?> clazz, String username, String phone, String code) {
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("pid", UrlConstants.appId));
		params.add(new BasicNameValuePair("time", time));
		// The flag is built from the phone, not from the username, even though the username is
		// sent too.
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(phone + time + UrlConstants.appId + UrlConstants.appKey)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.bindingPhoneUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	
	/**
	 * 验证手机验证码
	 * @param clazz
	 * @param phone
	 * @param code
	 * @return
	 */
	public static ResultWrapper verifyPhoneCode(Class<?> clazz, String phone, String code) {
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("pid", UrlConstants.appId));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(phone + time + UrlConstants.appId + UrlConstants.appKey)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.checkPhoneCodeUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	
	/**
	 * 获取用户信息，传入密码时校验密码
	 * @param clazz
	 * @param username
	 * @param password
	 * @return
	 */
	public static ResultWrapper getUserInfo(Class<?> clazz, String username, String password) {
		String pid = UrlConstants.appId;
		String key = UrlConstants.appKey;
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		// With no password, an empty "password" pair is still sent rather than left out. Otherwise
		// the encrypted form is sent, and the server is then to check it per the doc comment.
		if (TextUtils.isEmpty(password)) {
			params.add(new BasicNameValuePair("password", ""));
		} else {
			params.add(new BasicNameValuePair("password", PasswordCipher.encrypt(password)));
		}
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("pid", pid));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(username + time + pid + key)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.getUserInfoUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	
	/**
	 * 获取用户资料
	 * @param clazz
	 * @param username
	 * @param password
	 * @return
	 */
	public static ResultWrapper getUserOtherInfo(Class<?> clazz, String username, String password) {
		String pid = UrlConstants.appId;
		String key = UrlConstants.appKey;
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		// Same empty-or-encrypted password handling as getUserInfo, posted to a different URL.
		if (TextUtils.isEmpty(password)) {
			params.add(new BasicNameValuePair("password", ""));
		} else {
			params.add(new BasicNameValuePair("password", PasswordCipher.encrypt(password)));
		}
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("pid", pid));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(username + time + pid + key)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.getUserOtherUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	
	/**
	 * 获取平台币余额
	 * @param clazz
	 * @param username
	 * @return
	 */
	public static ResultWrapper getUserCoin(Class<?> clazz, String username) {
		String pid = UrlConstants.appId;
		String key = UrlConstants.appKey;
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("pid", pid));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(username + time + pid + key)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.getUserCoinUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	
	/**
	 * 获取专属币余额
	 * @param clazz
	 * @param username
	 * @return
	 */
	public static ResultWrapper getUserZSCoin(Class<?> clazz, String username) {
		String pid = UrlConstants.appId;
		String key = UrlConstants.appKey;
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("pid", pid));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(username + time + pid + key)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.getUserZSCoinUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	
	/**
	 * 获取用户的代金券
	 * @param clazz
	 * @param sid
	 * @param userName
	 * @return
	 */
	public static ResultWrapper getUserVoucher(Class<?> clazz, String sid, String userName) {
		String pid = UrlConstants.appId;
		String key = UrlConstants.appKey;
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		params.add(new BasicNameValuePair("pid", pid));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("username", userName));
		params.add(new BasicNameValuePair("time", time));
		// The flag ignores sid. It is MD5(userName + time + pid + key), like the other
		// username-keyed calls.
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(userName + time + pid + key)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.getUserVoucherUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	
	/**
	 * 兑换代金券
	 * @param clazz
	 * @param voucherKey
	 * @param userName
	 * @return
	 */
	public static ResultWrapper exchangeVoucher(Class<?> clazz, String voucherKey, String userName) {
		String pid = UrlConstants.appId;
		String key = UrlConstants.appKey;
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		params.add(new BasicNameValuePair("username", userName));
		params.add(new BasicNameValuePair("pid", pid));
		params.add(new BasicNameValuePair("time", time));
		// The voucher code goes in a pair named "key". The local variable key (the app key) is
		// used only inside the flag.
		params.add(new BasicNameValuePair("key", voucherKey));
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(userName + time + pid + key)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.exchangeVoucherUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	/**
	 * 
	 * @param clazz
	 * @param userName
	 * @param info 数据类
	 * @return 返回用户信息
	 */
	public static ResultWrapper updatePersonalInfo(Class<?> clazz, String userName, PersonalInfo info) {
		String pid = UrlConstants.appId;
		String key = UrlConstants.appKey;
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		// Every PersonalInfo field is sent even when null or empty. None of them take part in the
		// flag, which covers only userName, time, pid and key.
		params.add(new BasicNameValuePair("image", info.getImageUrl()));
		params.add(new BasicNameValuePair("username", userName));
		params.add(new BasicNameValuePair("address", info.getAddress()));
		params.add(new BasicNameValuePair("phone", info.getPhone()));
		params.add(new BasicNameValuePair("realname", info.getRealName()));
		params.add(new BasicNameValuePair("birthday", info.getBirthday()));
		params.add(new BasicNameValuePair("nickname", info.getUserIName()));
		params.add(new BasicNameValuePair("province", info.getProvince()));
		params.add(new BasicNameValuePair("city", info.getCity()));
		params.add(new BasicNameValuePair("localid", info.getCityiId())); // 地区编号
		params.add(new BasicNameValuePair("zone", info.getZone())); // 区
		params.add(new BasicNameValuePair("email", info.getEmail()));
		params.add(new BasicNameValuePair("pid", pid));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(userName + time + pid + key)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.updateUserOtherUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	
	public static ResultWrapper verifyIdentity(Class<?> clazz, String userName, String idCard, String realName) {
		String pid = UrlConstants.appId;
		String key = UrlConstants.appKey;
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		params.add(new BasicNameValuePair("username", userName));
		params.add(new BasicNameValuePair("idcard", idCard));
		params.add(new BasicNameValuePair("iname", realName));
		params.add(new BasicNameValuePair("pid", pid));
		params.add(new BasicNameValuePair("time", time));
		// Posts to the main-user update URL, so the identity data travels separately from
		// updatePersonalInfo's profile fields.
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(userName + time + pid + key)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.updateUserMainUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	
	public static ResultWrapper setNewPassword(Class<?> clazz, String userName, String password) {
		String pid = UrlConstants.appId;
		String key = UrlConstants.appKey;
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		params.add(new BasicNameValuePair("username", userName));
		params.add(new BasicNameValuePair("pid", pid));
		// The new password is encrypted like the login password. The "ignore" pair is always "1".
		params.add(new BasicNameValuePair("newPassword", PasswordCipher.encrypt(password)));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("ignore", "1"));
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(userName + time + pid + key)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.updatePasswordUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	/**
	 * 查询手机号绑定的帐号
	 * @param clazz
	 * @param phone
	 * @param code
	 * @return
	 */
	public static ResultWrapper getUserNamesByPhone(Class<?> clazz, String phone, String code) {
		String pid = UrlConstants.appId;
		String key = UrlConstants.appKey;
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		params.add(new BasicNameValuePair("phone", phone));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("pid", pid));
		params.add(new BasicNameValuePair("time", time));
		// The flag is keyed on the phone, since the caller may not know an account name yet.
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(phone + time + pid + key)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.checkUserAndPhoneUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	/**
	 * 
	 * @param clazz
	 * @param carouselClass 公告类别，为空时传 0
	 * @return
	 */
	public static ResultWrapper getCarousel(Class<?> clazz, String carouselClass) {
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		// An empty or null category is sent as "0". This request has no time and no flag pair.
		params.add(new BasicNameValuePair("carousel_class", TextUtils.isEmpty(carouselClass) ? "0" : carouselClass));
		params.add(new BasicNameValuePair("pid", UrlConstants.appId));
		String respJson = HttpUtil.postWithRetry(UrlConstants.getImageUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	/**
	 * 获取支付
	 * @param clazz
	 * @param userName
	 * @return
	 */
	public static ResultWrapper getPayChannels(Class<?> clazz, String userName) {
		String pid = UrlConstants.appId;
		String key = UrlConstants.appKey;
		String time = getTime();
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		params.add(new BasicNameValuePair("pid", pid));
		// "listFlag" is always "2". The user name is sent under "payname", and the flag uses it
		// like a username.
		params.add(new BasicNameValuePair("listFlag", "2"));
		params.add(new BasicNameValuePair("payname", userName));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(userName + time + pid + key)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.sdkPayListUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	/**
	 * 
	 * @param clazz
	 * @param userName
	 * @param page 第几页
	 * @param limit 一页个数
	 * @return
	 */
	public static ResultWrapper getOrderList(Class<?> clazz, String userName, int page, int limit) {
		String pid = UrlConstants.appId;
		String key = UrlConstants.appKey;
		String time = getTime();

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		addVersion(params);
		params.add(new BasicNameValuePair("pid", pid));
		// The app id is sent twice, as pid and as gameID.
		params.add(new BasicNameValuePair("gameID", pid));

		params.add(new BasicNameValuePair("page", page + ""));
		params.add(new BasicNameValuePair("limit", limit + ""));

		params.add(new BasicNameValuePair("username", userName));
		params.add(new BasicNameValuePair("time", time));
		// This flag is MD5(userName + pid + pid + key). Time is sent but not signed, so the same
		// user and app always give the same flag.
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(userName + pid + pid + key)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.getUserGameRechargeUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	/**
	 * 提交角色信息
	 * @param clazz
	 * @param userName
	 * @param roleid
	 * @param rolename
	 * @param serverNum
	 * @param serverName
	 * @param level
	 * @return
	 */
	public static ResultWrapper submitRoleInfo(Class<?> clazz, String userName, String roleid,
			String rolename, String serverNum, String serverName, String level) {
		String pid = UrlConstants.appId;
		String key = UrlConstants.appKey;
		String time = getTime();

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		addVersion(params);
		params.add(new BasicNameValuePair("pid", pid));
		params.add(new BasicNameValuePair("username", userName));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("roleid", roleid));
		params.add(new BasicNameValuePair("level", level));
		params.add(new BasicNameValuePair("rolename", rolename));
		params.add(new BasicNameValuePair("serverNum", serverNum));
		params.add(new BasicNameValuePair("serverName", serverName));

		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(userName + time + pid + key)));

		String respJson = HttpUtil.postWithRetry(UrlConstants.insertGameInfoUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	/**
	 * 获取游戏的礼包列表
	 * @param clazz
	 * @param username
	 * @param page
	 * @param limit
	 * @return
	 */
	public static ResultWrapper getGameGifts(Class<?> clazz, String username, int page, int limit) {
		String pid = UrlConstants.appId;
		// These requests sign with their own id and key rather than appId and appKey. The app id
		// travels separately as "flagpid".
		String sdkId = "YOUR_SDK_PID";
		String key = "YOUR_SDK_KEY";

		String time = getTime();

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		addVersion(params);

		params.add(new BasicNameValuePair("pid", sdkId));
		params.add(new BasicNameValuePair("flagpid", pid));

		// Reads the game id from LoginManager's current user, so this call needs that user info to
		// be present.
		params.add(new BasicNameValuePair("gameid", LoginManager.getUserInfo().getGameId()));

		params.add(new BasicNameValuePair("pageSize", limit + ""));
		params.add(new BasicNameValuePair("platform", "android"));
		params.add(new BasicNameValuePair("businessplatform", "mobilegame"));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("page", page + ""));
		params.add(new BasicNameValuePair("username", username));

		// Signs every non-empty pair added above, version included, and then appends the flag
		// last. Every pair sent with a value except flag is therefore in the signature.
		params.add(new BasicNameValuePair("flag", signNonEmptyParams(params, key)));

		String respJson = HttpUtil.postWithRetry(UrlConstants.gameGiftUrl, params);

		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	/**
	 * 获取用户已领取的礼包
	 * @param clazz
	 * @param username
	 * @return
	 */
	public static ResultWrapper getUserOwnGifts(Class<?> clazz, String username) {
		String pid = UrlConstants.appId;
		String sdkId = "YOUR_SDK_PID";
		String key = "YOUR_SDK_KEY";
		
		String time = getTime();
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		
		addVersion(params);
		
		params.add(new BasicNameValuePair("time", time));
		
		params.add(new BasicNameValuePair("pid", sdkId));
		params.add(new BasicNameValuePair("flagpid", pid));
		params.add(new BasicNameValuePair("username", username));
		// Same pid/flagpid split and LoginManager game id as getGameGifts, but with no paging
		// pairs.
		params.add(new BasicNameValuePair("gameid", LoginManager.getUserInfo().getGameId()));
		
		params.add(new BasicNameValuePair("flag", signNonEmptyParams(params,key)));
		
		String respJson = HttpUtil.postWithRetry(UrlConstants.giftListSdkUrl, params);
		
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	/**
	 * 领取礼包
	 * @param clazz
	 * @param context
	 * @param userName
	 * @param giftId
	 * @param userPhone
	 * @return
	 */
	public static ResultWrapper redeemGift(Class<?> clazz, Context context, String userName, String giftId, String userPhone) {
		String sdkId = "YOUR_SDK_PID";
		String key = "YOUR_SDK_KEY";
		
		String time = getTime();
		
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		
		addVersion(params);
		
		params.add(new BasicNameValuePair("pid", sdkId));
		params.add(new BasicNameValuePair("giftid", giftId));
		params.add(new BasicNameValuePair("username", userName));
		// A null phone leaves the pair out. An empty phone is added but skipped by
		// signNonEmptyParams, so it is posted without being signed.
		if (userPhone != null) {
			params.add(new BasicNameValuePair("user_phone", userPhone));
		}
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("flag", signNonEmptyParams(params,key)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.giftGetUrl, params);
		
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	
	/**
	 * 支付--创建订单
	 * @param clazz
	 * @param context
	 * @param wrapper
	 * @return
	 */
	public static Object createPayOrder(Class<?> clazz, Context context, PayInfoWrapper wrapper) {

		String pid = UrlConstants.appId;
		String key = UrlConstants.appKey;

		String time = getTime();

		// The IMEI is read once and sent under two names, "imei" and "ext1".
		String imei = DeviceUtils.getIMEI(context);
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		addVersion(params);
		params.add(new BasicNameValuePair("username", wrapper.getUserName()));
		params.add(new BasicNameValuePair("pid", pid));
		params.add(new BasicNameValuePair("time", time));

		params.add(new BasicNameValuePair("mode", "1"));
		params.add(new BasicNameValuePair("cps", "2"));
		params.add(new BasicNameValuePair("imei", imei));
		params.add(new BasicNameValuePair("ext1", imei));

		params.add(new BasicNameValuePair("serverNum", wrapper.getServerNum()));
		params.add(new BasicNameValuePair("serverName", wrapper.getServerName()));
		params.add(new BasicNameValuePair("bank", wrapper.getBank()));
		params.add(new BasicNameValuePair("playerName", wrapper.getPlayerName()));
		params.add(new BasicNameValuePair("extra", wrapper.getExtra()));
		// The amount is turned into its string form with + "".
		params.add(new BasicNameValuePair("amount", wrapper.getAmount() + ""));
		params.add(new BasicNameValuePair("order", wrapper.getOrder()));
		params.add(new BasicNameValuePair("productName", wrapper.getProductName()));

		// The card amount, number and password pairs are added only when the pay method is 4.
		// Other methods send none of them.
		if (wrapper.getPayMethod() == 4) {
			params.add(new BasicNameValuePair("cardAmount", wrapper.getCardAmount()));
			params.add(new BasicNameValuePair("cardNum", wrapper.getCardNum()));
			params.add(new BasicNameValuePair("cardPwd", wrapper.getCardPwd()));
		}

		params.add(new BasicNameValuePair("vouType", wrapper.getVouType()));
		params.add(new BasicNameValuePair("deduction", wrapper.getDeduction()));
		params.add(new BasicNameValuePair("vouKey", wrapper.getVouKey()));

		// Only the username, time, pid and key are signed. The order, the amount and the card
		// fields are not part of the flag.
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(wrapper.getUserName() + time + pid + key)));

		String respJson = HttpUtil.postWithRetry(UrlConstants.buildOrderUrl, params);

		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		// The parsed object is returned without a cast, so clazz here need not be a ResultWrapper.
		return responseObject;
	}
	
	/**
	 * 注销帐号
	 * @param clazz
	 * @param userName 用户
	 * @param password 密码
	 * @param verifyCode 验证码
	 * @return
	 */
	public static ResultWrapper cancelAccount(Class<?> clazz, String userName, String password, String verifyCode) {
		// Computes the same 10-digit seconds value as getTime, inline.
		String time = System.currentTimeMillis() + "";

		if (time.length() >= 10) {
			time = time.substring(0, 10);
		}
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		addVersion(params);
		params.add(new BasicNameValuePair("username", userName));

		// An empty password selects code-based cancellation (ctype "1"). Otherwise the encrypted
		// password is sent with ctype "3" and the code is not sent.
		if (TextUtils.isEmpty(password)) {
			params.add(new BasicNameValuePair("code", verifyCode));
			params.add(new BasicNameValuePair("ctype", "1"));
		} else {
			params.add(new BasicNameValuePair("password", PasswordCipher.encrypt(password)));
			params.add(new BasicNameValuePair("ctype", "3"));
		}
		params.add(new BasicNameValuePair("pid", UrlConstants.appId));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("flag", Md5Util2.MD5(userName + time + UrlConstants.appId + UrlConstants.appKey)));
		String respJson = HttpUtil.postWithRetry(UrlConstants.cancellationUserUrl, params);
		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	
	/**
	 * @param clazz
	 * @param openid
	 * @param token
	 * @param imei
	 * @return
	 */
	public static Object loginByOpenId(Class<?> clazz, String openid, String token, String imei) {
		String time = getTime();

		String loginUrl = UrlConstants.juheLoginApiUrl;

		// No version pair is added here. The channel literal, channelCode as pid, and time are all
		// part of what signParams sorts and signs with gameCode as the key.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("openid", openid));
		params.add(new BasicNameValuePair("token", token));
		params.add(new BasicNameValuePair("imei", imei));

		params.add(new BasicNameValuePair("channel", "deep116"));
		params.add(new BasicNameValuePair("pid", UrlConstants.channelCode));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("flag", signParams(params, UrlConstants.gameCode)));

		// Uses postWithTimeout with 30000 instead of postWithRetry, as do the other two channel
		// requests.
		String respJson = HttpUtil.postWithTimeout(loginUrl, params, 30000);

		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		// The declared return type is Object, but the value is still cast to ResultWrapper, so
		// clazz must parse to that type.
		return (ResultWrapper) responseObject;
	}
	/**
	 * 聚合--创建订单
	 * @param clazz
	 * @param cpOrder
	 * @param userId
	 * @param money
	 * @param extra
	 * @param serverNum
	 * @param serverName
	 * @param roleName
	 * @return
	 */
	public static Object buildJuheOrder(Class<?> clazz, String cpOrder, String userId, String money,
			String extra, String serverNum, String serverName, String roleName) {
		String time = getTime();

		String orderUrl = UrlConstants.juheBuildOrderApiUrl;

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("pid", UrlConstants.channelCode));
		params.add(new BasicNameValuePair("time", time));
		params.add(new BasicNameValuePair("order", cpOrder));
		params.add(new BasicNameValuePair("username", userId));
		// The role name is URL-encoded with URLEncoder.encode(String), which uses the platform
		// default charset. The encoded form is what gets signed and posted.
		params.add(new BasicNameValuePair("role", URLEncoder.encode(roleName)));
		params.add(new BasicNameValuePair("serverNum", serverNum));
		params.add(new BasicNameValuePair("serverName", serverName));
		params.add(new BasicNameValuePair("extra", extra));
		params.add(new BasicNameValuePair("amount", money));
		params.add(new BasicNameValuePair("channel", "deep116"));
		// The channel pair is added before signing, so it is covered by the flag.
		params.add(new BasicNameValuePair("flag", signParams(params, UrlConstants.gameCode)));

		String respJson = HttpUtil.postWithTimeout(orderUrl, params, 30000);

		Object responseObject = HttpUtil.parseJson(respJson, clazz);
		return (ResultWrapper) responseObject;
	}
	
	/**
	 * None of the static methods need an instance. The constructor only carries the class
	 * reference that the existing comment describes.
	 */
	public ApiRequests() {
		// 仅引用 AntilazyLoad 类，条件恒为假，不会执行
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	/**
	 * 提交角色信息
	 * @param clazz
	 * @param username
	 * @param level
	 * @param role
	 * @param server
	 * @param serverName
	 * @return
	 */
	public static ResultWrapper submitRoleInfo(Class<?> clazz, String username, String level, String role,
			String server, String serverName) {
		String channelCode = UrlConstants.channelCode;
		String channelKey = UrlConstants.gameCode;

		String time = getTime();

		String roleUrl = UrlConstants.juheRoleApiUrl;

		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair("pid", channelCode));
		params.add(new BasicNameValuePair("username", username));
		params.add(new BasicNameValuePair("time", time));
		// As in buildJuheOrder, the role name is URL-encoded before it is signed, so the signature
		// covers the encoded text.
		params.add(new BasicNameValuePair("role", URLEncoder.encode(role)));
		params.add(new BasicNameValuePair("level", level));
		params.add(new BasicNameValuePair("server", server));
		params.add(new BasicNameValuePair("serverName", serverName));
		params.add(new BasicNameValuePair("channel", "deep116"));
		// channelKey above holds the same gameCode that is passed here directly.
		params.add(new BasicNameValuePair("flag", signParams(params, UrlConstants.gameCode)));

		String respJson = HttpUtil.postWithTimeout(roleUrl, params, 30000);

		Object responseObject = HttpUtil.parseJson(respJson, clazz);

		return (ResultWrapper) responseObject;
	}
}
