/*
 * Hex MD5 of a string's UTF-8 bytes.
 */
package com.yx116.gamesdk.utils;

import java.security.MessageDigest;

public class Md5Util {

	/**
	 * 字符串（UTF-8）的 MD5，32 位小写十六进制
	 */
	public static String MD5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// & 0xff maps the signed byte to 0..255, so -1 prints "ff"; %02x pads, so 10
				// prints "0a".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a null str, yields "" instead of an exception.
			return "";
		}
	}
}
