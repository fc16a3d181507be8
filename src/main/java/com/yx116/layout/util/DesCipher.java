/*
 * encode and decode each build a new DES cipher through cipher(mode), so no cipher state is shared
 * between calls.
 */
package com.yx116.layout.util;

import android.util.Base64;

import com.ylwl.fixpatch.AntilazyLoad;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 本地数据库中保存的密码的加解密：DES/ECB/PKCS5Padding，密钥为 KEY 的 8 个 ASCII 字节，
 * 密文以 Base64（NO_WRAP）存储。null 原样返回。
 */
public class DesCipher {

	private static final String KEY = "yx116sdk";

	public DesCipher() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public static String encode(String plain) {
		if (plain == null) {
			return null;
		}
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes("UTF-8"));
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			// Encryption failure returns null, the same value returned for null input.
			return null;
		}
	}

	/**
	 * 解密失败返回空串
	 */
	public static String decode(String encoded) {
		if (encoded == null) {
			return null;
		}
		try {
			byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encoded, Base64.NO_WRAP));
			return new String(data, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike encode, a failure here yields an empty string, so callers see "" for bad
			// Base64, a wrong key or broken padding.
			return "";
		}
	}

	private static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec reads the first 8 bytes of the key array.
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
		return cipher;
	}
}
