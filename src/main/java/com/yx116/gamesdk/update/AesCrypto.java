/*
 * Decodes Base64 text and decrypts the bytes with AES in CBC mode with PKCS5 padding, returning
 * the plaintext as a String. decryptBase64 passes the output of base64Decode to aesDecrypt, and
 * createKey turns a fixed password string into a 16-byte AES key.
 */
package com.yx116.gamesdk.update;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.utils.decoder.BASE64Decoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    public AesCrypto() {
        // Boolean.FALSE unboxes to false, so this print never runs; only the class reference to
        // AntilazyLoad remains in the code.
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }


    public static String aesDecrypt(byte[] byteMi) throws Exception {
        SecretKeySpec key = createKey("AES_KEY_PLACEHOLDER");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec("1234567812345678".getBytes()));
        // doFinal throws if the input length is not a multiple of 16 or the padding does not check
        // out.
        byte[] decryptedData = cipher.doFinal(byteMi);
        // The bytes are decoded with the platform default charset.
        return new String(decryptedData);
    }

    // Copies the password bytes into a 16-byte key, zero-padded or truncated
    private static SecretKeySpec createKey(String password) throws Exception {
        byte[] keyStr = password.getBytes();
        byte[] newByte = new byte[16];
        int i = 0;

        // Example: a 5-byte password fills newByte[0..4] and leaves bytes 5 to 15 zero, while a
        // 20-byte password is cut off after 16 bytes.
        while (i < keyStr.length && i < newByte.length) {
            newByte[i] = keyStr[i];
            ++i;
        }

        return new SecretKeySpec(newByte, "AES");
    }

    public static byte[] base64Decode(String data) throws Exception {
        // Empty input yields null rather than an empty array, and a null string throws
        // NullPointerException at isEmpty.
        return data.isEmpty() ? null : new BASE64Decoder().decodeBuffer(data);
    }

    public static String decryptBase64(String data) throws Exception {
        return data.isEmpty() ? null : aesDecrypt(base64Decode(data));
    }
}
