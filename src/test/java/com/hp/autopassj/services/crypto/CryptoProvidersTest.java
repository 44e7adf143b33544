/*
 * Checks that SecretKeyUtility turns Base64 text into key bytes and that the JSafe provider's
 * SHA-256 matches the JDK default.
 */
package com.hp.autopassj.services.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.SecretKey;

import org.junit.Test;

public class CryptoProvidersTest {

	@Test
	public void secretKeyHoldsDecodedBytes() {
		// "AQIDBA==" decodes to the four bytes 1, 2, 3, 4.
		SecretKey key = SecretKeyUtility.getSecretKey("AQIDBA==");

		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, key.getEncoded());
		// Text that is not Base64 yields null rather than an exception.
		assertNull(SecretKeyUtility.getSecretKey("not base64!"));
	}

	@Test
	public void jsafeProviderDigestsLikeJdk() throws Exception {
		byte[] text = "licence text".getBytes(StandardCharsets.UTF_8);

		byte[] digest = MessageDigest.getInstance("SHA-256", RSAJSafe.getJsafeJCEProvider()).digest(text);

		assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(text), digest);
	}
}
