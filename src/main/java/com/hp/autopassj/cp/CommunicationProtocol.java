package com.hp.autopassj.cp;

import com.hp.autopassj.common.util.Version;

import java.util.Properties;

/**
 * A versioned protocol for the encrypted client/server messages.
 */
public interface CommunicationProtocol {

	String getImplementation();

	Version getVersion();

	Properties getProperties();

	boolean isCompatible(CommunicationProtocol other);

	boolean isCompatible(String version);

	Crypto getCrypto();

	/** @param mode Cipher.ENCRYPT_MODE, Cipher.DECRYPT_MODE or both */
	Crypto getCrypto(int mode);

	String getEncryptionName();

	String getPublicKeyId();

	boolean isCommunicationProtocolFipsEnabled();
}
