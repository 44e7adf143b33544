// Stand-in for RSA's JSafe JCE provider, which can't be had here; it serves BouncyCastle's algorithms.
package com.rsa.jsafe.provider;

import com.rsa.jsafe.crypto.FIPS140Context;

import java.security.Provider;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class JsafeJCE extends Provider {

	private static final long serialVersionUID = 1L;

	public JsafeJCE(FIPS140Context context) {
		super("JsafeJCE", "1.0", "Stand-in JSafe provider over BouncyCastle");
		putAll(new BouncyCastleProvider());
	}
}
