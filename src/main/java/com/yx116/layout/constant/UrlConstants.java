/*
 * Process-wide SDK settings and service endpoints. Mutable static fields hold app identifiers,
 * screen orientation and session values set at runtime. Each endpoint string is built once, at
 * class initialization, by appending an API path to a base host returned by a private selector
 * method. Static initializers run in declaration order, so every base field must stay above the
 * endpoints that append to it.
 */
package com.yx116.layout.constant;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.ScreenType;

public class UrlConstants {

	/**
	 * 是否是测试模式
	 */
	public static boolean testMode = false;
	
	/**是否打印SDK日志【报错】*/
	public static boolean debugEnabled = true;
	
	/**是否打印SDK日志【接口数据】*/
	public static boolean loggingEnabled = true;
	
	/**************************************************************************/
	/**
	 * AppId
	 */
	public static String appId;
	
	/**
	 * AppKey
	 */
	public static String appKey;
	
	/*渠道代码*/
	public static String channelCode;
	
	/*游戏代码*/
	public static String gameCode;
	
	/**
	 * 屏幕方向
	 */
	public static int screenOrientation = ScreenType.SCREEN_LAND;
	
	/**
	 * Token, user id and session id all start as empty strings in plain static fields, so any code
	 * in the process can read or overwrite them.
	 */
	public static String token = "";
	
	public static String userId = "";
	
	public static String sessionId = "";
	
	/**
	 * Starts as the four-letter text null, not a null reference, so a null check does not detect
	 * an unset value.
	 */
	public static String PACKAGE_NAME = "null";
	
	/*资源包名*/
	public static String resPackageName = "com.yx116.res";
	
	/**************************************************************************/
	
	//以下为URL地址
	public final static String voucherBaseUrl = voucherBaseUrlOf();
	public final static String userBaseUrl = userBaseUrlOf();
	public final static String payBaseUrl = payBaseUrlOf();
	public final static String giftBaseUrl = giftBaseUrlOf();
	public final static String payHostUrl = payHostUrlOf();
	public final static String juheBaseUrl = juheBaseUrlOf();
	/**
	 * Built from payHostUrl, not payBaseUrl, so it follows the host chosen in payHostUrlOf.
	 */
	public final static String mobileBaseUrl = payHostUrl + "/mobile";
	
	/**
	 * Not final, so it can be replaced at runtime; it starts as the pay base followed by Cmbc.
	 */
	public static String cmbcPayUrl = payBaseUrl + "Cmbc";
	
	public final static String buildOrderUrl = payBaseUrl + "Api/buildOrder";
	/**
	 * Non-final like cmbcPayUrl, unlike its neighbours on the same user base.
	 */
	public static String checkTokenToUrl = userBaseUrl + "Api/checkTokenToUrl";
	public final static String sdkPayListUrl = userBaseUrl + "Api/sdkPayList";
	
	/**
	 * Example: envFlag is 1 in userBaseUrlOf, so this is the case-1 user host followed by
	 * Api/login.
	 */
	public final static String loginUrl = userBaseUrl + "Api/login";
	public final static String registerUrl = userBaseUrl + "Api/reg";
	public final static String checkTokenUrl = userBaseUrl + "Api/checkToken";
	
	public final static String sendPhoneCodeUrl = userBaseUrl + "Api/sendPhoneCode";
	public final static String checkPhoneCodeUrl = userBaseUrl + "Api/checkPhoneCode";
	public final static String getUserInfoUrl = userBaseUrl + "Api/getUserInfo";
	public final static String getUserOtherUrl = userBaseUrl + "Api/getUserOther";
	public final static String updatePasswordUrl = userBaseUrl + "Api/updatePassword";
	public final static String bindingPhoneUrl = userBaseUrl + "Api/bindingPhone";
	public final static String getUserGameRechargeUrl = userBaseUrl + "Api/getUserGameRecharge";
	
	public final static String getUserCoinUrl = userBaseUrl + "Api/getUserCoin";
	public final static String getUserZSCoinUrl = userBaseUrl + "Api/getUserZSCoin";
	
	public final static String getUserVoucherUrl = voucherBaseUrl + "Api/getUserVoucher";
	public final static String exchangeVoucherUrl = voucherBaseUrl + "Api/exchangeVoucher";
	
	public final static String getImageUrl = userBaseUrl + "Api/getImage";
	public final static String showNoticeUrl = userBaseUrl + "Api/showNotice";
	
	public final static String updateUserOtherUrl = userBaseUrl + "Api/updateUserOther";
	public final static String updateUserMainUrl = userBaseUrl + "Api/updateUserMain";
	
	public final static String insertGameInfoUrl = userBaseUrl + "Api/insetGameinfo";
	
	public final static String giftListSdkUrl = giftBaseUrl + "Api/giftListSdk";
	public final static String gameGiftUrl = giftBaseUrl + "Api/gameGift";
	public final static String giftGetUrl = giftBaseUrl + "Api/giftget";
	
	public final static String checkUserAndPhoneUrl = userBaseUrl + "Api/checkUserandPhone";
	public final static String cancellationUserUrl = userBaseUrl + "Api/cancellationUser";
	
	// start 聚合********************************
	public static String juheLoginUrl = juheBaseUrl + "api/login";
	/**
	 * These juhe endpoints are non-final, so they can be reassigned at runtime like cmbcPayUrl.
	 */
	public static String juheBuildOrderUrl = juheBaseUrl + "api/buildOrder";
	public static String juheRoleUrl = juheBaseUrl + "api/getRole";
	
	/**
	 * Same three juhe paths as above, differing only in the capitalized Api segment.
	 */
	public static String juheLoginApiUrl = juheBaseUrl + "Api/login";
	public static String juheBuildOrderApiUrl = juheBaseUrl + "Api/buildOrder";
	public static String juheRoleApiUrl = juheBaseUrl + "Api/getRole";
	// end 聚合********************************
	
	private static final String voucherBaseUrlOf() {
		// envFlag is fixed at 1, so case 1 supplies the result; here all three branches return the
		// same voucher host.
		int envFlag = 1;
		switch (envFlag) {
			case 1:
				return "http://api.voucher.gamesdk.example/";
			case 2:
				return "http://api.voucher.gamesdk.example/";
			default:
				return "http://api.voucher.gamesdk.example/";
		}
	}
	
	/**
	 * As in voucherBaseUrlOf, envFlag 1 selects case 1, and every branch returns the same gift
	 * host.
	 */
	private static final String giftBaseUrlOf() {
		int envFlag = 1;
		switch (envFlag) {
			case 1:
				return "http://api.gift.gamesdk.example/";
			case 2:
				return "http://api.gift.gamesdk.example/";
			default:
				return "http://api.gift.gamesdk.example/";
		}
	}
	
	/**
	 * envFlag 1 returns the case-1 user host; a flag of 2 would select a differently spelled host.
	 */
	private static final String userBaseUrlOf() {
		int envFlag = 1;
		switch (envFlag) {
			case 1:
				return "https://api.user.gamesdk.example/";
			case 2:
				return "https://apiuser.gamesdk.example/";
			default:
				return "https://api.user.gamesdk.example/";
		}
	}

	/**
	 * Same selection as userBaseUrlOf: case 1 and default share a host, while case 2 names
	 * another.
	 */
	private static final String payBaseUrlOf() {
		int envFlag = 1;
		switch (envFlag) {
			case 1:
				return "https://api.pay.gamesdk.example/";
			case 2:
				return "https://apipay.gamesdk.example/";
			default:
				return "https://api.pay.gamesdk.example/";
		}
	}
	
	/**
	 * Every branch returns the same pay host, which mobileBaseUrl extends.
	 */
	private static final String payHostUrlOf() {
		int envFlag = 1;
		switch (envFlag) {
			case 1:
				return "https://pay.gamesdk.example/";
			case 2:
				return "https://pay.gamesdk.example/";
			default:
				return "https://pay.gamesdk.example/";
		}
	}
	
	/**
	 * Every branch returns the same juhe host, the base of all six juhe endpoints.
	 */
	private static final String juheBaseUrlOf() {
		int envFlag = 1;
		switch (envFlag) {
			case 1:
				return "https://api.juhe.gamesdk.example/";
			case 2:
				return "https://api.juhe.gamesdk.example/";
			default:
				return "https://api.juhe.gamesdk.example/";
		}
	}

	public UrlConstants() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
