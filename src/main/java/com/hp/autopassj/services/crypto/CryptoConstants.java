package com.hp.autopassj.services.crypto;

/**
 * The offset tables of the licence key ciphers. They are key material and are not shipped.
 */
public class CryptoConstants {

	public static final int[] OVFIRST_OFFSET = {};

	public static final int[] OVSECOND_OFFSET = {};
}
