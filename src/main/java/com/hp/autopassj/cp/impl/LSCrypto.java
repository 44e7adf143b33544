/*
 * Provides password-based symmetric encryption. A static initializer derives one SecretKey from a
 * fixed password through a SecretKeyFactory, and every instance shares that key. Each constructor
 * builds an encrypt cipher, a decrypt cipher or both, depending on the mode, and initializes them
 * with the shared key and a PBEParameterSpec. encrypt and decrypt run a single doFinal and return
 * null on block-size or padding errors. The keyed overloads ignore the key and delegate to the
 * plain methods.
 */
package com.hp.autopassj.cp.impl;

import com.hp.autopassj.core.Result;
import com.hp.autopassj.cp.Crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import unnamed.CipherException;

/**
 * Password based encryption.
 */
public class LSCrypto implements Crypto 
{
	static private final byte[]            emptyKey       = { };
	/**
	 * The password comes from Result.insert and is wrapped in keySpec. It is read only once, by
	 * the static initializer.
	 */
	static private final char[]	           password       = Result.insert( "", 21 ).toCharArray();
    static private final PBEKeySpec        keySpec        = new  PBEKeySpec(password);
    /**
     * The salt array emptyKey and an iteration count of 20 are shared by every cipher this class
     * initializes.
     */
    static private final PBEParameterSpec  parameterSpec  = new  PBEParameterSpec( emptyKey, 20 );
    /**
     * These two fields are set once when the class loads. If the algorithm or key spec is
     * rejected, they keep their default null.
     */
    static private SecretKeyFactory        keyFactory;
    static private SecretKey               secretKey;
    
    /**
     * Each cipher field stays null unless the constructor's mode selected it. encrypt then needs
     * an instance built for encryption, and decrypt one built for decryption.
     */
    private Cipher  encryptCipher =   null;
    private Cipher  decryptCipher =   null;

    static {
    	try {
			keyFactory    = SecretKeyFactory.getInstance( Result.insert( "", 125 ) );
	        secretKey     = keyFactory.generateSecret( keySpec );
    	} catch (NoSuchAlgorithmException | InvalidKeySpecException e) 
        { }
    }
    
    /** Constructor */
    public LSCrypto() 
    {
        // The well-known Cipher constants make this mode 1 | 2 = 3, which both branches of the
        // mode check accept.
        this( Cipher.ENCRYPT_MODE | Cipher.DECRYPT_MODE );
    }

    /** Constructor */
    public LSCrypto(int mode) 
    {
        try {
	        /* Create the encrypting cipher. */
            if ((mode == Cipher.ENCRYPT_MODE) || (mode == (Cipher.ENCRYPT_MODE | Cipher.DECRYPT_MODE))) {
                // Each direction gets its own Cipher object, because a Cipher is initialized for a
                // single mode.
                encryptCipher = Cipher.getInstance( Result.insert( "", 21 ) );
                encryptCipher.init( Cipher.ENCRYPT_MODE, secretKey, parameterSpec );
            }

	        /* Create the decrypting cipher. */
            if( (mode == Cipher.DECRYPT_MODE) || (mode == (Cipher.ENCRYPT_MODE | Cipher.DECRYPT_MODE))) {
                decryptCipher = Cipher.getInstance( Result.insert( "", 47 ) );
                decryptCipher.init( Cipher.DECRYPT_MODE, secretKey, parameterSpec);
            }
        } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException 
        		| NoSuchPaddingException e)
        { }
    }

    /**
     * Encrypt the bytes.
     * 
     * @param src - Encrypt this data.
     * @return    - The encrypted data.
     */
    @Override
    public byte[] encrypt(byte[] src) {
        byte []  dest = null;

        try
        { dest = encryptCipher.doFinal( src ); } 
        catch (IllegalBlockSizeException | BadPaddingException e)
        { }
        
        return dest;
    }

    /**
     * Decrypt the bytes.
     * 
     * @param src - Decrypt this data.
     * @return    - The decrypted data.
     */
    @Override
    public byte[] decrypt(byte[] src) {
        byte []  dest = null;

        try {
            dest = decryptCipher.doFinal( src );
        } catch (IllegalBlockSizeException | BadPaddingException e)
        { }

        return dest;
    }

	@Override
	public byte[] encrypt(byte[] src, PrivateKey key) {
		try {
			// The key argument plays no part in the result, so the output matches encrypt(src).
			return encrypt( src );
		} catch (CipherException ex) 
		{ return null; }
	}

	@Override
	public byte[] decrypt(byte[] src, PublicKey key) {
		try {
			return decrypt( src );
		} catch (CipherException ex) 
		{ return null; }
	}
}
