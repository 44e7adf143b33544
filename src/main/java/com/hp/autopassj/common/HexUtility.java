/*
 * Converts between byte arrays and hex text with java.util.HexFormat: parsing accepts either
 * letter case, while formatting always emits uppercase pairs.
 */
package com.hp.autopassj.common;

import java.util.HexFormat;

/**
 * Converts between bytes and hex text.
 */
public class HexUtility {

	public static byte[] hexStrTobyteArray(String hex) {
		return HexFormat.of().parseHex(hex);
	}

	public static String byteArrayToHexStr(byte[] bytes) {
		return HexFormat.of().withUpperCase().formatHex(bytes);
	}
}
