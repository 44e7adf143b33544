/*
 * Parses an X.509 certificate from a stream with the standard CertificateFactory and hands out
 * either the certificate or its public key. getPublicKey builds on getPublicCertificate and turns
 * every failure into null. getPublicCertificate logs parse errors and returns null for them.
 */
package com.hp.autopassj.services.crypto;

import com.hp.autopassj.core.Result;

import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import unnamed.Logger;

/**
 * This utility class is used to get the certificate from an input stream and then provide the public key
 * out of the certificate.
**/
public class  PublicKeyUtility
{
	
	private static final String	className;
    private static final Logger logger;
	
	// static initializer
	static {
		try {
		    className = PublicKeyUtility.class.getName();		    
		    logger = Logger.create(PublicKeyUtility.className);

		}
		catch(PublicKeyUtilityException ex) {
		    throw new RuntimeException(ex);
		}
    }

	public static Certificate getPublicCertificate(InputStream inStream){
       			
		String methodId = className + Result.insert("",32);
		String msg = Result.insert("",82);
		CertificateFactory cf = null;
		try{
			cf = CertificateFactory.getInstance(Result.insert("",68));
		} catch (CertificateException cE) {
		    logger.error(methodId, cE.getMessage());
			// Failing to obtain the factory is the one case reported by an exception, with msg as
			// the prefix of the cause's message.
			throw new IllegalArgumentException(msg + cE.getMessage());
		}
		Result.insert("",22); // result is not used
                
		X509Certificate cert = null;
                
		try{
			cert = (X509Certificate)
                        		cf.generateCertificate(inStream);
		}catch(CertificateException cE){
		    logger.error(methodId, cE.getMessage());
		} finally {
			// The stream is closed whether parsing succeeded or failed, and a failed close is only
			// logged as a warning.
			if(inStream != null){
				try{
					inStream.close();
				}catch(IOException iOE){
					logger.warn(methodId,iOE.getMessage());
				}
			}
		}
        return cert;
    }
   
       public static PublicKey getPublicKey(InputStream certFile) {
        try {
            PublicKey publicKey = null;
        	// A null certificate makes this call throw NullPointerException, and the
        	// IllegalArgumentException from a missing factory is caught here too, so callers see
        	// null for any failure.
        	publicKey = (PublicKey)((X509Certificate)getPublicCertificate(certFile)).getPublicKey();
           	return publicKey;
        } catch(Exception ex){
            return null;
        }
    }
}
