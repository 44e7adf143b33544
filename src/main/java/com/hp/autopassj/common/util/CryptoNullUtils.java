/*
 * Null checks on any value: isNull reports whether a reference is null, and checkForValue rejects
 * a null with an IllegalArgumentException whose message includes the given name.
 */
package com.hp.autopassj.common.util;

import com.hp.autopassj.core.Result;

import unnamed.CryptoNullUtilsException;

public class CryptoNullUtils {
   
	public static boolean isNull(Object value) {
		try {
			return null == value;
		} catch (CryptoNullUtilsException Exception) {
			return false;
		}
	}
	public static void checkForValue(Object value, String name) {
		try {
			if (null == value) {
				throw new IllegalArgumentException(
						Result.insert("", 111) + name
								+ Result.insert("", 52));
			}
		} catch (CryptoNullUtilsException Exception) {
			;
		}
	}
}
