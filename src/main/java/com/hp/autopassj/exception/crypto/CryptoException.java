/*
 * Crypto failure carrying an error code and message, both handed up to CryptoAutopassJException.
 */
package com.hp.autopassj.exception.crypto;

import com.hp.autopassj.exception.CryptoAutopassJException;

/**
 * Parent of the crypto exceptions.
 */
public class CryptoException extends CryptoAutopassJException {

	private static final long serialVersionUID = 1L;

	public CryptoException(int errorCode, String message) {
		super(errorCode, message);
	}

	/**
	 * Without a code, 0 is passed.
	 */
	public CryptoException(String message) {
		super(0, message);
	}
}
