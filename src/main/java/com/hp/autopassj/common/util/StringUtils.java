package com.hp.autopassj.common.util;

/**
 * String checks and conversions used when parsing licences.
 */
public class StringUtils {

	public static boolean isNull(String value) {
		return value == null || value.isEmpty();
	}

	public static boolean isNullOrWhitespace(String value) {
		return value == null || value.trim().isEmpty();
	}

	public static int getIntegerValue(String value) {
		return Integer.parseInt(value.trim());
	}

	public static long getLongValue(String value) {
		return Long.parseLong(value.trim());
	}

	/**
	 * "1" and "true" are true.
	 */
	public static boolean getBoolean(String value) {
		return "1".equals(value.trim()) || Boolean.parseBoolean(value.trim());
	}

	/**
	 * Drops the quoted annotation from a licence key.
	 */
	public static String removeAnnotation(String license) {
		return license.replaceAll("\"[^\"]*\"", "").trim();
	}
}
