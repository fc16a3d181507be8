/*
 * Static checks for SDK input: phone and email patterns, a space filter for text fields, a network
 * check, and payment-parameter validation that returns the first error message, or an empty string
 * when all checks pass.
 */
package com.yx116.gamesdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.model.params.YX116PayParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckUtil {

	public CheckUtil() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public static boolean isPhoneNumberValid(String phoneNumber) {
		boolean isValid = false;
		// Mobile numbers are 11 digits starting 13, 14, 15, 17 or 18; landlines start with 0, take
		// an optional hyphen and may end in a hyphenated 1 to 4 digit extension, so 13812345678
		// and 010-12345678-123 both match.
		String expression = "((^(13|14|17|15|18)[0-9]{9}$)|(^0[12]{1}\\d{1}-?\\d{8}$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}$)|(^0[12]{1}\\d{1}-?\\d{8}-(\\d{1,4})$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}-(\\d{1,4})$))";
		CharSequence inputStr = phoneNumber;
		
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		// matches() needs the whole string to fit the pattern; a null phoneNumber throws from
		// pattern.matcher.
		if (matcher.matches()) {
			isValid = true;
		}
		return isValid;
	}

	public static void inputFilterSpace(EditText editTxt) {
		editTxt.setFilters(new InputFilter[] { new InputFilter() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public CharSequence filter(CharSequence source, int start, int end,
					Spanned dest, int dstart, int dend) {
				// Input containing spaces comes back with them removed, a lone space is dropped,
				// and returning null keeps the input as typed; pasting "a b" gives "ab".
				String s = source + "";
				String s1 = s.replaceAll(" ", "");
				if (s.equals(" ")) {
					return "";
				}
				if (s.indexOf(" ") != -1) {
					return s1;
				}

				return null;
			}
		} });
	}
	

	/**
	 * 是否是邮箱
	 * 
	 * @param email
	 */
	public static boolean checkEmailValid(String email) {
		if (TextUtils.isEmpty(email)) {
			return false;
		}
		// The domain ends in 2 or more letters or 1 to 3 digits, with an optional closing bracket for
		// the bracketed IPv4 form.
		String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}
	
	/** 网络状态校验 */
	public static boolean checkNetworkConnection(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when no network is active, which counts as not
		// connected.
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**支付接口参数校验*/
	public static String checkPayParamsValid(YX116PayParams p) {
		// Checks run in this order and the first failure's message is returned, so one call
		// reports at most one problem.
		if (TextUtils.isEmpty(p.getUsername())) {
			return "用户名不得为空";
		}
		if (p.getAmount() <= 0) {
			return "支付金额必须大于0";
		}
		if (TextUtils.isEmpty(p.getOrderid())) {
			return "订单号不得为空";
		}
		if (TextUtils.isEmpty(p.getRolename())) {
			return "角色名称不得为空";
		}
		if (TextUtils.isEmpty(p.getRolenid())) {
			return "角色ID不得为空";
		}
		if (TextUtils.isEmpty(p.getProductname())) {
			return "商品名称不得为空";
		}
		if (TextUtils.isEmpty(p.getProductDesc())) {
			return "商品描述不得为空";
		}
		if (TextUtils.isEmpty(p.getGameServerName())) {
			return "游戏区服名称不得为空";
		}
		if (TextUtils.isEmpty(p.getGameServerId())) {
			return "游戏区服ID不得为空";
		}
		if (TextUtils.isEmpty(p.getExtra())) {
			return "扩展信息不得为空";
		}
		// The 500 limit applies to the count from Utils.getStringlength, not String.length().
		if (Utils.getStringlength(p.getExtra()) > 500) {
			return "扩展信息长度不得大于500";
		}
		// An empty string means every check passed.
		return "";
	}
	
}
