package com.hp.autopassj.services.crypto;

import com.hp.autopassj.core.Result;

import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;

import unnamed.MessageBundles;
import unnamed.LocalizedMessages;

/**
 * Utility class for the AutoPassJ that supports verification of signatures.
 * 
 */

public class HPAsymmetricSignature {

    /** Get localized strings */
	private static final Package pkg = HPAsymmetricSignature.class.getPackage();
    private static final LocalizedMessages strings = MessageBundles.forPackage( pkg );
    
    public HPAsymmetricSignature() throws NoSuchAlgorithmException {
        
    }
    
    /**
     * This method is used to verify the signature byte array generated with the data.
     * 
     * @param certificate signer's certificate.
     * @param signature signature byte array.
     * @param data byte array used to generate the signature byte array.
     * @return <code>true</code> if the signature byte array can be verified against the
     * data byte array by using the signer's certificate
     * @throws InvalidKeyException if given signer's certificate doesn't contain valid public key information.
     * @throws SignatureException if the signature could not be processed.
     * @throws NoSuchAlgorithmException if the algorithm used is not available.
     */
    
    public boolean verify(
        final Certificate certificate, 
        final byte[]      signature,
        final byte[]      data ) 
        throws
            InvalidKeyException, 
            SignatureException, 
            NoSuchAlgorithmException {

        try {
            if (certificate == null) {
                throw new InvalidParameterException( strings.getString( Result.insert( "", 73 )));
            }
            
            if (signature == null) {
                throw new InvalidParameterException( strings.getString( Result.insert( "", 90 )));
            }
            
            if (data == null) {
                throw new InvalidParameterException( strings.getString( Result.insert( "", 11 )));
            }

            return verify(certificate.getPublicKey(), signature, data);
        } catch ( VerifyException ve ) {
            return false;
        }
    }

    /**
     * This method is used to verify the signature byte array generated with the data.
     * 
     * @param keypair signer's keypair.
     * @param signature signature byte array.
     * @param data byte array used to generate the signature byte array.
     * @return <code>true</code> if the signature byte array can be verified against the
     * data byte array by using the signer's public key(keypair.getPublic())
     * @throws Exception if any exception happens.
     */
    
    public boolean verify( 
        final KeyPair keypair, 
        final byte[]  signature,
        final byte[]  data ) 
        throws Exception {

        if( keypair == null ) {
            throw new InvalidParameterException( strings.getString( Result.insert( "", 78 )));
        }
        if( signature == null ) {
            throw new InvalidParameterException( strings.getString( Result.insert( "", 44 )));
        }
        
        if( data == null ) {
            throw new InvalidParameterException( strings.getString( Result.insert( "", 17 )));
        }

        return verify(keypair.getPublic(), signature, data);
    }

    /**
     * This method is used to verify the signature byte array generated with the data.
     * 
     * @param key signer's public key.
     * @param signature signature byte array.
     * @param data byte array used to generate the signature byte array.
     * @return <code>true</code> if the signature byte array can be verified against the
     * data byte array by using the signer's public key.
     * @throws InvalidKeyException if the given public key is not valid.
     * @throws SignatureException if the signature could not be processed.
     * @throws NoSuchAlgorithmException if the algorithm used is not available.
     */
    
    public boolean verify( 
        final PublicKey key, 
        final byte[]    signature,
        final byte[]    data ) 
		throws 
            InvalidKeyException, 
            SignatureException, 
            NoSuchAlgorithmException {

    	try {
    		final Signature sig = SignatureFactory.getSignature();
    		
    		sig.initVerify(key);
    		sig.update(data);
    		
    		return sig.verify( signature, 0, signature.length );    		

    	} catch ( final VerifyException ve ) {
    		return false;
    	}
    }

}
