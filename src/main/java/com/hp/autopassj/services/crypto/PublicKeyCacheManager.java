package com.hp.autopassj.services.crypto;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * The verification keys of the licence issuers, by name. Their certificates are key material and
 * are not shipped, so no key is found.
 */
public class PublicKeyCacheManager {

	private static final Map<String, PublicKey> publicKeys = new HashMap<String, PublicKey>();

	private static final String nonProductionID = "";

	public static PublicKey getPublicKey(String keyName) {
		return publicKeys.get(keyName);
	}

	public static PublicKey getPublicKeyWithCN(String commonName) {
		return publicKeys.get(commonName);
	}

	public static String getNonProductionID() {
		return nonProductionID;
	}
}
