package com.hp.autopassj.exception.license;

import com.hp.autopassj.exception.CryptoAutopassJException;

/**
 * A licence that can't be decrypted or parsed.
 */
public class InvalidLicenseException extends CryptoAutopassJException {

	private static final long serialVersionUID = 1L;

	public InvalidLicenseException(int errorCode, String message) {
		super(errorCode, message);
	}
}
