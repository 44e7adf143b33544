package com.hp.autopassj.cp;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * The cipher of a communication protocol.
 */
public interface Crypto {

	byte[] encrypt(byte[] src);

	byte[] decrypt(byte[] src);

	/** Encrypts and signs with the key. */
	byte[] encrypt(byte[] src, PrivateKey key);

	/** Verifies with the key and decrypts. */
	byte[] decrypt(byte[] src, PublicKey key);
}
