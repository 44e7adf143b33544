/*
 * Hashes text or buffered bytes with MessageDigest and returns the digest as a lowercase
 * hexadecimal string. The class initializer looks up one Provider for the whole class. Each
 * signature call uses that provider when it is non-null and otherwise falls back to the platform's
 * default providers. The one-argument overloads take the algorithm name from Result.insert with
 * key 8. licenseSignature trims a license string and then hashes it through the text overload.
 */
package com.hp.autopassj.common.util;

import com.hp.autopassj.core.Result;
import com.hp.autopassj.services.crypto.SecurityProvider;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import unnamed.SignatureCalculatorException;

public class SignatureCalculator {
	private static MessageDigest digest;
	private static final Provider provider;

	static {
		Provider securityProvider = null;
		try {
			digest = null;
			securityProvider = SecurityProvider.getProvider();
		} catch (SignatureCalculatorException Exception) {
			;
		}
		// provider is final, so it is assigned once here, after the try. If the lookup throws, it
		// stays null and the default MessageDigest lookup is used instead.
		provider = securityProvider;
	}

	public static String signature(String text) throws NoSuchAlgorithmException {
		try {
			Result.insert("", 118);
			return signature(text, Result.insert("", 8));
		} catch (SignatureCalculatorException Exception) {
			return null;
		}
	}

	public static String signature(String text, String algorithm) throws NoSuchAlgorithmException {
		try {
			String string = null;
			MessageDigest instance;
			if (SignatureCalculator.provider != null) {
				instance = MessageDigest.getInstance(algorithm, SignatureCalculator.provider);
			} else {
				instance = MessageDigest.getInstance(algorithm);
			}
			instance.update(text.getBytes(), 0, text.length());
			// Signum 1 makes the digest a non-negative number, so the hex text never has a minus
			// sign. Leading zero nibbles are dropped, though: a digest starting with byte 0x0A
			// gives text starting with "a", so output lengths can vary.
			string = new BigInteger(1, instance.digest()).toString(16);
			return string;
		} catch (SignatureCalculatorException Exception) {
			return null;
		}
	}

	public static String signature(ByteArrayOutputStream stream) throws NoSuchAlgorithmException {
		try {
			return signature(stream, Result.insert("", 8));
		} catch (SignatureCalculatorException Exception) {
			return null;
		}
	}

	public static String signature(ByteArrayOutputStream stream, String algorithm) throws NoSuchAlgorithmException {
		String string = null;
		if (SignatureCalculator.provider != null) {
			// This overload keeps its digest in the shared static field, so each call replaces the
			// instance left by the previous one.
			SignatureCalculator.digest = MessageDigest.getInstance(algorithm, SignatureCalculator.provider);
		} else {
			SignatureCalculator.digest = MessageDigest.getInstance(algorithm);
		}
		SignatureCalculator.digest.update(stream.toByteArray());
		string = new BigInteger(1, SignatureCalculator.digest.digest()).toString(16);
		return string;
	}

	public static String licenseSignature(String license) throws NoSuchAlgorithmException {
		if (license == null) {
			return null;
		}
		int beginIndex = -1;
		// Keeps only the text before the first double quote: ab"cd becomes ab, and a string with
		// no quote is used whole.
		final String substring = ((beginIndex = license.indexOf('\"')) != -1) ? license.substring(0, beginIndex) : license;
		// Removes every match of the regular expression built by Result.insert with key 70 before
		// the text is hashed.
		final String replaceAll = substring.replaceAll(Result.insert("", 70), "");
		return signature(replaceAll);
	}
}
