package com.hp.autopassj.common.util;

/**
 * Byte array copies.
 */
public class CryptoByteUtility {

	/**
	 * Copies all of src into dest, starting at destOffset.
	 */
	public static void copyByteArray(byte[] src, byte[] dest, int destOffset) {
		copyByteArray(src, 0, src.length, dest, destOffset);
	}

	public static void copyByteArray(byte[] src, int srcOffset, int length, byte[] dest, int destOffset) {
		System.arraycopy(src, srcOffset, dest, destOffset, length);
	}
}
