package com.hp.autopassj.services.crypto;

import com.hp.autopassj.common.Base64;
import com.hp.autopassj.core.Result;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * This utility class is used to get secret key out of the shared secret string
 * based on SecretKeySpec class
**/
public class SecretKeyUtility {
    
    	public static SecretKey getSecretKey (String secretKey) {
        	try {
        		byte[] keyDataByte = Base64.base64ToByteArray(secretKey);
        		SecretKey seckey = new SecretKeySpec(keyDataByte, Result.insert("",12));
        		return seckey;
        	} catch(Exception ex) {
    	    	return null;
    	   	}
    }
} // class
