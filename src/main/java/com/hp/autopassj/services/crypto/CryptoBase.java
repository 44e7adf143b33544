/*
 * Turns licence text into a decoded string or throws CryptoException.
 */
package com.hp.autopassj.services.crypto;

import com.hp.autopassj.exception.crypto.CryptoException;

/**
 * Decodes licence text.
 */
public interface CryptoBase {

	String decrypt(String in) throws CryptoException;
}
