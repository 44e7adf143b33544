/*
 * Decrypts Base64-encoded license text into a String. The static block loads the localized
 * messages and builds one shared SecretKeySpec from the class's key bytes. decrypt hands that key
 * to decryptData, which Base64-decodes the input, decrypts it with HPSymmetricEncryption and
 * decodes the bytes with a named charset. Every failure becomes a CryptoKeyException that carries
 * a localized message and a numeric code.
 */
package com.hp.autopassj.services.crypto;

import com.hp.autopassj.common.Base64;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.exception.crypto.CryptoException;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import unnamed.CryptoKeyException;
import unnamed.LocalizedMessages;
import unnamed.Logger;
import unnamed.MessageBundles;

public class HPLicenseSymmetricDecryptor {
	private static final LocalizedMessages messages;
	private static final Logger logger = Logger.create(HPLicenseSymmetricDecryptor.class.getName());
	private static final String className = HPLicenseSymmetricDecryptor.class.getName();
	private static final Package packageInfo = HPLicenseSymmetricDecryptor.class.getPackage();
	private static SecretKey secretKey = null;
	private static byte[] keyBytes = new byte[]{};

	static {
		// Loaded before the key is built, because the error paths in decryptData read from it.
		messages = MessageBundles.forPackage(packageInfo);
		try {
			// If this throws a NullPointerException, secretKey stays null and decrypt passes that
			// null on.
			secretKey = new SecretKeySpec(keyBytes, Result.insert("", 29));
		} catch (NullPointerException ignored) {
		}
	}

	public String decryptData(String data, SecretKey secretKey) throws CryptoException {
		String methodName = className + Result.insert("", 20);
		// Null or empty input fails with code 5999 before any decoding is tried.
		if ((data == null) || (data.isEmpty())) {
			String xmlParsingErrorHeading = messages.getString(Result.insert("", 41));
			String err2Msg = messages.format(Result.insert("", 11), Result.insert("", 8), Result.insert("", 96));
			String errorMessage = xmlParsingErrorHeading + Result.insert("", 99) + err2Msg;
			throw new CryptoKeyException(5999, errorMessage);
		}
		String licenseData = "";
		try {
			byte[] encryptedDataBytes = Base64.base64ToByteArray(data);
			// Uses the key passed in, not the static field, so callers of decryptData can supply
			// any SecretKey.
			byte[] decryptedDataBytes = new HPSymmetricEncryption(secretKey).decrypt(encryptedDataBytes);
			licenseData = new String(decryptedDataBytes, Result.insert("", 103));
		} catch (GeneralSecurityException gse) {
			// Both failure paths throw code 7019, and only the cause's message is logged under
			// methodName.
			String errorMessage = messages.getString(Result.insert("", 116)) + Result.insert("", 13) + messages.getString(Result.insert("", 60));
			logger.error(methodName, gse.getMessage());
			throw new CryptoKeyException(7019, errorMessage);
		} catch (UnsupportedEncodingException uee) {
			String errorMessage = messages.getString(Result.insert("", 46)) + Result.insert("", 12) + messages.getString(Result.insert("", 26));
			logger.error(methodName, uee.getMessage());
			throw new CryptoKeyException(7019, errorMessage);
		}
		return licenseData;
	}

	public final String decrypt(String data) throws CryptoException {
		try {
			// A NullPointerException from decryptData is swallowed and null is returned, so
			// callers must handle null as well as CryptoException.
			return decryptData(data, secretKey);
		} catch (NullPointerException ignored) {
		}
		return null;
	}
}
