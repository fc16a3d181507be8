/*
 * encrypt and decrypt each build a fresh AES cipher per call from the constant key and IV, so
 * calls share no cipher state.
 */
package com.yx116.layout.util.crypto;

import android.util.Base64;

import com.ylwl.fixpatch.AntilazyLoad;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 发给服务器的密码的编码（参数 password / newPassword）。
 * 格式：AES/CBC/PKCS5Padding，密钥为 KEY 的 16 个 UTF-8 字节，IV 为 "1234567812345678"
 * 的 16 个字节（与 gamesdk AesCrypto 相同的 IV），明文为密码的 UTF-8 字节；
 * 结果为标准 Base64（带 = 填充，不换行）。服务器用同样的密钥与 IV 解密即得原密码。
 */
public class PasswordCipher {

	/**
	 * 16 UTF-8 bytes, so the cipher runs as AES-128.
	 */
	private static final String KEY = "yx116_pwd_cipher";
	private static final String IV = "1234567812345678";

	public PasswordCipher() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public static String encrypt(String password) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
					new IvParameterSpec(IV.getBytes("UTF-8")));
			// A null password throws inside the try and, like any other failure, comes back as "".
			return Base64.encodeToString(cipher.doFinal(password.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * encrypt 的逆运算（服务器一侧读回密码）
	 */
	public static String decrypt(String encrypted) {
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
					new IvParameterSpec(IV.getBytes("UTF-8")));
			// Input must be Base64 of a whole number of 16-byte blocks; anything else, or a null
			// argument, ends in the catch and returns "".
			return new String(cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
