/*
 * Encrypts text into Base64 ciphertext with ep and turns that Base64 back into text with dr, both
 * using AES in CBC mode under the fixed KEY and IV. Any failure, such as input that is not valid
 * Base64 or bad padding, surfaces as an IllegalStateException that wraps the cause.
 */
package com.lemon;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求与响应数据的协议加密：AES/CBC/PKCS5Padding，密文为 Base64 文本
 */
public class Lemon {

	private static final byte[] KEY = "u8-lemon-key-128".getBytes(StandardCharsets.UTF_8);
	private static final byte[] IV = "u8-lemon-iv-0128".getBytes(StandardCharsets.UTF_8);

	public static String ep(String text) {
		try {
			byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String dr(String text) {
		try {
			byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP));
			return new String(out, StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A new Cipher is made on each call because Cipher objects hold state and are not meant to be
	 * shared across threads.
	 */
	private static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
		return cipher;
	}
}
