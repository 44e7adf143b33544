/*
 * Builds a JsafeJCE provider under a FIPS 140 context. Each call replaces the stored provider and
 * returns null on RSAJSafeException.
 */
package com.hp.autopassj.services.crypto;

import com.rsa.jsafe.crypto.FIPS140Context;

import java.security.Provider;

/**
 * This wrapper class creates the JsafeJCE security provider.
**/
public class RSAJSafe {
	
	private static Provider provider = null;
	
       public static Provider getJsafeJCEProvider(){
		try {
			FIPS140Context fipsContext = new FIPS140Context(0);
			provider = new com.rsa.jsafe.provider.JsafeJCE(fipsContext);
		} catch(RSAJSafeException ex){
			return null;
		}
    	return provider;
    }
}
