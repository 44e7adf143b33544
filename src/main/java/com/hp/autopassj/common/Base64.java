package com.hp.autopassj.common;

/**
 * Base64 decoding.
 */
public class Base64 {

	/**
	 * @throws IllegalArgumentException if the text is not Base64
	 */
	public static byte[] base64ToByteArray(String base64) {
		return java.util.Base64.getDecoder().decode(base64);
	}
}
