package com.hp.autopassj.services.crypto;

import com.hp.autopassj.common.Base64;
import com.hp.autopassj.common.util.SignatureCalculator;
import com.hp.autopassj.core.Result;

import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Logger;

/**
 * This class is used to store the secret keys & their corresponding hash values
 * in maps.
**/
public class SecretKeyCacheManager {
	private static Map<String, SecretKey> secretKeys = new HashMap<String, SecretKey>();
	private static Map<String, String> hashValues = new HashMap<String, String>();
	private static byte[] keyBytes = new byte[] {};
	private static String keyId = Result.insert("",8);
	private static SecretKey currentKey = null;
    private static final String className;
	private static final Logger logger;
    private static final Package pkg;

    // static initializer
    static {
		className = SecretKeyCacheManager.class.getName();
		pkg = SecretKeyCacheManager.class.getPackage();
		logger = Logger.create(className);
		
		try {
			String tempHashSign = SignatureCalculator.signature(keyId);
			Base64.base64ToByteArray(keyId);
			currentKey = new SecretKeySpec(keyBytes, Result.insert("",121));
			if (!hashValues.containsKey(keyId)) {
			    hashValues.put(keyId, tempHashSign);
			}
			if (!secretKeys.containsKey(tempHashSign)) {
			    secretKeys.put(tempHashSign, currentKey);
			}
		} catch(NoSuchAlgorithmException  nSAE) {
			    // ignored
		}
    }    
    
    /**
     * This method is used to add a secret key to the cache and return the given secret key string
     * 
     * @param secretKey
     * @return String value
     */    
	public static String addSecretkey(String secretKey) {
		String methodId = className + Result.insert("",35);
		String msg = Result.insert("",119);
		
		String tempHashSign = null;
		byte[] keyDataByte;
		try{
			tempHashSign = SignatureCalculator.signature(secretKey);
			keyDataByte = Base64.base64ToByteArray(secretKey);
			currentKey = new SecretKeySpec(keyDataByte, Result.insert("",92));
			if (!hashValues.containsKey(secretKey)) {
			    hashValues.put(secretKey, tempHashSign);
			}
			if (!secretKeys.containsKey(tempHashSign)) {
			    secretKeys.put(tempHashSign, currentKey);
			}
			return secretKey;
		} catch(NoSuchAlgorithmException  nSAE) {
		    logger.error(methodId, nSAE.getMessage());
			throw new IllegalArgumentException(msg + nSAE.getMessage());
		} catch(Exception ex) {
			logger.error(methodId, ex.getMessage());
			throw new IllegalArgumentException(msg + ex.getMessage());
		}
		
    }

	/**
	 *  To get the secret key which was inserted into the map along with its hash value    
	 * 
	 * @param key
	 * @return the secret key, or null
	 */
	public static SecretKey getSecretkey(String key) {
		try {
		    return secretKeys.get(key);
		} catch(SecretKeyCacheManagerException ex) {
		    return null;
		}
	}
	
	public static String getSecretKeyHashValue(String key) {
		try {
		    	return hashValues.get(key);
		} catch(SecretKeyCacheManagerException ex) {
                    return null;
		}
	}
	
	public static SecretKey getSecretKeyBasedOnKeyId(String keyId) {
		try {
			return getSecretkey (getSecretKeyHashValue(keyId));
		} catch(SecretKeyCacheManagerException ex) {
                    return null;
		}
	}
} // class
