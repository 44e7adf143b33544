/*
 * Immutable, serializable record of one error: a numeric code, a general message and a custom
 * message, each fixed by the constructor.
 */
package com.hp.autopassj.exception;

import java.io.Serializable;

/**
 * The error code and messages that a CryptoAutopassJException carries.
 */
public class CryptoErrorDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	private final int errorCode;
	private final String errorMessage;
	/**
	 * No argument is checked, so either message may be null.
	 */
	private final String customMessage;

	public CryptoErrorDetails(int errorCode, String errorMessage, String customMessage) {
		this.errorCode = errorCode;
		this.errorMessage = errorMessage;
		this.customMessage = customMessage;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public String getCustomMessage() {
		return customMessage;
	}
}
