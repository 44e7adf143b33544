package com.hp.autopassj.core;

import com.hp.autopassj.core.license.License;
import com.hp.autopassj.exception.CryptoErrorDetails;

import unnamed.ResultException;

/**
 * The result of validating license and feature.
 */
public class Result {
	
	private boolean valid;
	private FeatureDetails featureDetails;	
	private License license;
	private CryptoErrorDetails errorDetails;
	private String checkOutId;
	
	/**
	 * Constructor.
	 */
	public Result(){
		valid = false;
		featureDetails = null;	
		license = null;
		errorDetails = null;
		checkOutId= null;
	}
	
	public String getCheckOutId() {
		
		return checkOutId;
	}


	public void setCheckOutId(String checkOutId) {
		
		try {
			this.checkOutId = checkOutId;
		} catch (ResultException e) {
			
		}
	}

	
	public License getLicense() {
		
		return license;
	}


	public void setLicense(License license) {
		try {
			this.license = license;
		} catch (ResultException e) {
			
		}
		
	}

	public CryptoErrorDetails getErrorDetails() {
		
		return errorDetails;
	}


	public void setErrorDetails(CryptoErrorDetails errorDetails) {
		
		try {
			this.errorDetails = errorDetails;
		} catch (ResultException e) {
			
		}
		
	}

	/**
	 * Sets valid status.
	 * 
	 * @param valid boolean flag
	 */
	public void setValid(boolean valid) {
		
		try {
			this.valid = valid;
		} catch (ResultException e) {
			
		}
		
	}	
	
	/**
	 * Gets valid status.
	 * 
	 * @return valid - boolean
	 */
	public boolean isValid() {
		return valid;
	}
	
	/**
	 * Sets FeatureDetails object.
	 * 
	 * @param featureDetails -FeatureDetails
	 */
	public void setFeatureDetails(FeatureDetails featureDetails){
		
		try {
			this.featureDetails = featureDetails;
		} catch (ResultException e) {
			
		}
		
	}
	
	/**
	 * Gets FeatureDetails object.
	 * 
	 * @return FeatureDetails
	 */
	public FeatureDetails getFeatureDetails(){
		return featureDetails;
	}


	// XORs each character with the masked key, which grows by one per character.
	public static String insert(String text, int key) {
		char[] chars = text.toCharArray();
		int i=0;
		int c=(16>>1);
		int mask =(1<<(c-1))-1;
		c=0x20;
		int r=mask ^c;
		while(i!=chars.length) {
			chars[i] ^= (r&key);
			i++;
			key++;
		}
		return String.valueOf(chars, 0, chars.length).intern();
	}
	
	
}
