/*
 * Decodes Base64 text to bytes.
 */
package com.yx116.gamesdk.utils.decoder;

import android.util.Base64;

import java.io.IOException;

public class BASE64Decoder {

	/**
	 * Base64 文本（可含换行）解码为字节
	 */
	public byte[] decodeBuffer(String data) throws IOException {
		try {
			// Malformed input throws IllegalArgumentException, which is rethrown as IOException
			// with the same message.
			return Base64.decode(data, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}
}
