/*
 * Static checks for form input. The boolean methods say yes or no. The check methods return null
 * when the input passes and a Chinese message for the first rule it breaks, except checkPayOrder,
 * which returns "" when the order passes. isValidIdCard checks the character set, the region
 * prefix from cityCodes and the birth date, then for 18 characters a check character taken from
 * idWeights and checkCodes. isNetworkAvailable is also used by RequestTask before it makes a
 * request.
 */
package com.yx116.layout.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;

import com.yx116.layout.bean.PayOrderInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证类
 */
public class Validator {
	/**
	 * 验证手机号码
	 */
	public static boolean isPhoneNumber(String phoneNumber) {
		// Accepts 11-digit mobiles starting 13, 14, 15, 17 or 18, or a landline: 0 plus [12] plus
		// one digit and 8 digits, or 0 plus [3-9] plus two digits and 7 to 8 digits. The hyphen
		// after the area code is optional, and an extension of 1 to 4 digits may follow. The input
		// must be non-null.
		Pattern p = Pattern
				.compile("((^(13|14|17|15|18)[0-9]{9}$)|(^0[12]{1}\\d{1}-?\\d{8}$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}$)|(^0[12]{1}\\d{1}-?\\d{8}-(\\d{1,4})$)|(^0[3-9]{1}\\d{2}-?\\d{7,8}-(\\d{1,4})$))");

		Matcher m = p.matcher(phoneNumber);
		return m.matches();
	}

	/**
	 * 设置EditText不能输入空格
	 */
	public static void setNoSpaceFilter(EditText text) {
		// setFilters replaces any filters the field already has, such as a length limit.
		text.setFilters(new InputFilter[]{new SpaceInputFilter()});
	}

	/**
	 * 验证邮箱地址
	 */
	public static boolean isEmail(String strEmail) {
		if (TextUtils.isEmpty(strEmail))
			return false;
		// The domain is either a bracketed group of three numeric octets or dot-terminated labels,
		// followed by 2 to 4 letters or 1 to 3 digits and an optional closing bracket.
		Pattern p = Pattern
				.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
		Matcher m = p.matcher(strEmail);
		return m.matches();
	}

	/**
	 * 判断当前网络状态
	 */
	public static boolean isNetworkAvailable(Context context) {
		// getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission; no active network, or
		// one that is not available, counts as offline.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isAvailable())
			return false;
		return true;
	}

	/**
	 * 用户名6-20
	 */
	public static String checkUsernameLength(String username){
		if(TextUtils.isEmpty(username))
			return "请输入用户名";
		if(username.length()<6||username.length()>20)
			return "用户名长度需为6~20位数";

		return null;
	}

	/**
	 * 用户名验证：6-20位,首位必须为字母,由字母和数字组成.
	 * @param username 用户名 字符串
	 * @return 验证通过返回null,否则返回错误信息
	 */
	public static String checkUsername(String username)
	{
		if(TextUtils.isEmpty(username))
			return "请输入用户名";
		if(username.length()<6||username.length()>20)
			return "用户名长度需为6~20位数";
		// Tests the first char alone for the letter rule, then tests the whole name for ASCII
		// letters and digits only.
		if(!username.substring(0, 1).matches("[a-zA-Z]"))
			return "首位必须是字母";
		if(!username.matches("^[a-z0-9A-Z]+$"))
			return  "账号只能是字母和数字的组合";
		return  null;
	}

	/**
	 * 密码验证：长度为6-20位
	 * @param psw 密码 字符串
	 * @return 验证通过返回null,否则返回错误信息
	 */
	public static String checkPassword(String psw)
	{
		if(TextUtils.isEmpty(psw))
			return "请输入密码";
		if(psw.length()<6||psw.length()>20)
			return "密码为6-20位数字或字母!";

		return null;
	}


	/**
	 * 验证码验证
	 *
	 * @return 通过验证返回null,否则返回错误信息
	 */
	public static String checkVerifyCode(String code)
	{
		if(TextUtils.isEmpty(code))
			return "请输入验证码";
		// Only a minimum of 6 is enforced, so longer codes pass.
		if(code.length()<6)
			return "请输入6位的验证码";

		return null;
	}

	/**
	 * 验证输入的新密码和确认密码是否一致,以及密码是否合法
	 */
	public static String checkNewPassword(String newPassword, String confirmPassword)
	{
		// New password checks come before confirmation checks, so an empty confirmation is
		// reported only once the new password itself is valid.
		if(TextUtils.isEmpty(newPassword))
			return "请输入新密码";
		if(newPassword.length()<6||newPassword.length()>20)
			return "新密码为6-20位数字或字母!";
		if(TextUtils.isEmpty(confirmPassword))
			return "请再次输入新密码";
		if(!newPassword.equals(confirmPassword))
			return "两次输入的密码不一致!";

		return null;
	}

	/**
	 * orderInfo must be non-null. Extra is limited to 500 by getByteLength, so for example 250
	 * Chinese characters is the maximum.
	 */
	public static String checkPayOrder(PayOrderInfo orderInfo){
		if(TextUtils.isEmpty(orderInfo.getUserName()))
			return "用户名不得为空";
		if(TextUtils.isEmpty(orderInfo.getOrder()))
			return "订单号不得为空";
		if(TextUtils.isEmpty(orderInfo.getPlayerName()))
			return "角色名称不得为空";
		if(TextUtils.isEmpty(orderInfo.getProductName()))
			return "商品名称不得为空";
		if(TextUtils.isEmpty(orderInfo.getServerNum()))
			return "游戏区服信息不得为空";
		if(TextUtils.isEmpty(orderInfo.getExtra()))
			return "扩展信息不得为空";
		if(CommonUtils.getByteLength(orderInfo.getExtra())>500)
			return "扩展信息长度不得大于500";

		return "";
	}

    /**
     * 验证真实姓名
     * 2-8个汉字 或 2-16个英文字母
     * @param name 姓名
     * @return 通过返回true
     */
    public static boolean isValidName(String name)
    {
        if(TextUtils.isEmpty(name))
        return false;

        // Names are 2 to 8 chars in U+4E00 to U+9FA5, or 2 to 16 ASCII letters; a mix of the two
        // fails.
        return name.matches("^(([\u4E00-\u9FA5]{2,8})|([a-zA-Z]{2,16}))$");
    }

    /**
     * 验证身份证号码是否合法
     * 暂时只支持中国大陆的身份证
     * @param value 身份证号码
     * @return 15位或18位合法身份证返回true
     */
    public static boolean isValidIdCard(String value)
    {
        // Upper-casing lets a lowercase 'x' check character match the 'X' in checkCodes.
        if((value == null)||((value.length()!=15)&&(value.length()!=18)))
            return false;

        value = value.toUpperCase();
        int len = value.length(), i;
        int checkSum = 0;

        //检查单个位的字符是否合法
        for(i=0; i<len; ++i)
        {
            // An 'X' is allowed only in the last position and is left out of the sum.
            if(i==len-1&&value.charAt(i)=='X')
                break;

            if(value.charAt(i)<'0'||value.charAt(i)>'9')
                return false;

            // Sums digit times weight over every char but the last; for 18 chars, a sum of 24
            // gives 24 % 11 = 2, and so 'X' is expected.
            if(i<len-1)
                checkSum += (value.charAt(i)-'0')*idWeights[i];
        }

        //检查省份
        if(!cityCodes.containsKey(Integer.valueOf(value.substring(0, 2))))
            return false;
        //检查日期
        int year = 0, month = 0, date = 0;

        if(len==15)
        {
            // 15-character numbers hold a two-digit year, so "19" is put in front of it.
            year = Integer.parseInt("19"+value.substring(6, 8));
            month = Integer.parseInt(value.substring(8, 10));
            date = Integer.parseInt(value.substring(10, 12));
        }
        else
        {
            year = Integer.parseInt(value.substring(6, 10));
            month = Integer.parseInt(value.substring(10, 12));
            date = Integer.parseInt(value.substring(12, 14));
        }

        if(year<1900||year>Calendar.getInstance().get(Calendar.YEAR))
            return false;
        if(month<1||month>12)
            return false;
        // The day only needs to be between 1 and 31; it is not checked against the month.
        if(date<1||date>31)
            return false;
        if(len==15)
            return true;
        // checkCodes stores chars as ints, so the char comparison works directly.
        return value.charAt(len-1)==checkCodes[checkSum%11];
    }

    /**
     * 身份证前两位城市代码
     */
    static final Map<Integer, String> cityCodes = new HashMap<Integer, String>();
    static
    {
        cityCodes.put(11, "北京");
        cityCodes.put(12, "天津");
        cityCodes.put(13, "河北");
        cityCodes.put(14, "山西");
        cityCodes.put(15, "内蒙古");
        cityCodes.put(21, "辽宁");
        cityCodes.put(22, "吉林");
        cityCodes.put(23, "黑龙江");
        cityCodes.put(31, "上海");
        cityCodes.put(32, "江苏");
        cityCodes.put(33, "浙江");
        cityCodes.put(34, "安徽");
        cityCodes.put(35, "福建");
        cityCodes.put(36, "江西");
        cityCodes.put(37, "山东");
        cityCodes.put(41, "河南");
        cityCodes.put(42, "湖北");
        cityCodes.put(43, "湖南");
        cityCodes.put(44, "广东");
        cityCodes.put(45, "广西");
        cityCodes.put(46, "海南");
        cityCodes.put(50, "重庆");
        cityCodes.put(51, "四川");
        cityCodes.put(52, "贵州");
        cityCodes.put(53, "云南");
        cityCodes.put(54, "西藏");
        cityCodes.put(61, "陕西");
        cityCodes.put(62, "甘肃");
        cityCodes.put(63, "青海");
        cityCodes.put(64, "新疆");
        cityCodes.put(71, "台湾");
        cityCodes.put(81, "香港");
        cityCodes.put(82, "澳门");
        cityCodes.put(91, "外国");
    };

    /**
	 * 身份证验证的辅助属性
	 */
	static final int[] checkCodes = new int[]{
		'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
	/**
	 * There are 17 weights, one for each digit before the check character; checkCodes holds 11
	 * entries, one for each value of sum % 11.
	 */
	static final int[] idWeights = new int[]
		{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

	/**
	 * 验证是否成年(注意:需要是合法的18位的身份证)
	 */
	public static boolean isAdultIdCard(String idCard15Or18){

		// The argument must be non-null. It is not otherwise validated, and the 18 plus 1 year
		// rule below is built for the 18-digit layout.
		int len = idCard15Or18.length();
		if(len!=18&&len!=15)
			return false;

		try {
			String today;
			SimpleDateFormat simpleDateFormat;

			Date currentTime = new Date();
			simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
			today = simpleDateFormat.format(currentTime);

			String date= len==18? idCard15Or18.substring(6, 14) : idCard15Or18.substring(6, 12);//18位时是date

			// Non-digit characters make parseInt throw NumberFormatException, which the catch
			// below does not handle.
			int birthDate =Integer.parseInt(date);

			// Adding 180000 to a yyyyMMdd integer raises the year by 18 and leaves the month and
			// day as they are.
			int adultDate = birthDate + 180000;
			date=adultDate+"";
			Date start = simpleDateFormat.parse(today);
			Date end = simpleDateFormat.parse(date);
			//开始时间大于结束时间
			if (start.after(end)) {
				return true;
			} else {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Reached only when one of the dates fails to parse.
		return false;
	}


}
