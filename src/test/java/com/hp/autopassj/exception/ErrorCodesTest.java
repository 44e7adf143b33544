/*
 * Checks the error-code exception hierarchy and the null check of CryptoNullUtils.
 */
package com.hp.autopassj.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.autopassj.common.util.CryptoNullUtils;
import com.hp.autopassj.exception.crypto.CryptoException;

import org.junit.Test;

import unnamed.CryptoDecodingException;
import unnamed.CryptoEncodingException;
import unnamed.CryptoKeyException;

public class ErrorCodesTest {

	@Test
	public void cryptoExceptionCarriesCodeAndMessage() {
		// The catch relies on CryptoKeyException being a CryptoException; otherwise the throw
		// escapes and fails the test.
		try {
			throw new CryptoKeyException(7006, "bad key");
		} catch (CryptoException e) {
			assertEquals(7006, e.getAutopassJErrorDetails().getErrorCode());
			// The message given to the constructor comes back as the custom message.
			assertEquals("bad key", e.getAutopassJErrorDetails().getCustomMessage());
			assertTrue(e.toString().contains("7006"));
			assertTrue(e.toString().contains("bad key"));
		}
	}

	/**
	 * Passes because the expected type also matches subclasses, so CryptoDecodingException must
	 * extend CryptoEncodingException.
	 */
	@Test(expected = CryptoEncodingException.class)
	public void decodingFailureIsEncodingFailure() throws CryptoEncodingException {
		throw new CryptoDecodingException(7012, "undecodable");
	}

	@Test
	public void checkForValueRefusesNullOnly() {
		// A non-null value must pass silently; fail() makes the test fail if null is not refused
		// with IllegalArgumentException.
		CryptoNullUtils.checkForValue("value", "name");
		try {
			CryptoNullUtils.checkForValue(null, "name");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
