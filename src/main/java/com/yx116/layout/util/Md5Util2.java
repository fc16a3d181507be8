package com.yx116.layout.util;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.utils.Md5Util;

/**
 * 请求签名（flag）的摘要：字符串 UTF-8 字节的 MD5，32 位小写十六进制，与 gamesdk 的签名相同
 */
public class Md5Util2 {

	public Md5Util2() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public static String MD5(String str) {
		// Delegates to gamesdk so both produce identical flag digests.
		return Md5Util.MD5(str);
	}
}
