/*
 * Unchecked exception with no members; RSAJSafe catches it and returns a null provider.
 */
package com.hp.autopassj.services.crypto;

public class RSAJSafeException extends RuntimeException {
} // class
