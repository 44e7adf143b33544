/*
 * Unchecked exception with only the default constructor, so no message.
 */
package com.hp.autopassj.services.crypto;

public class CipherFactoryException extends RuntimeException {
}
