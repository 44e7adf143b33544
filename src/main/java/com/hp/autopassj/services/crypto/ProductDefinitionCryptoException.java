/*
 * Unchecked exception with only the default constructor, so no message.
 */
package com.hp.autopassj.services.crypto;

public class ProductDefinitionCryptoException extends RuntimeException {
}
