/*
 * Unchecked exception with only the default constructor, so no message.
 */
package com.hp.autopassj.services.crypto;

public class HPLicenseAsymmetricSignatureCalculatorException extends RuntimeException {
}
