/*
 * A HashMap that is meant to hold String keys with Integer values, plus a static table that maps
 * the seven model codes 1 to 7 to display names. The untyped put casts its arguments and hands
 * them to the typed put. getModel reads only the shared table and returns null for any code
 * outside it.
 */
package com.hp.autopassj.core;

import java.util.HashMap;
import java.util.Map;

import unnamed.LicenseModelException;

public class LicenseModel extends HashMap {
		
	private static final long serialVersionUID = 1L;

	public final static int  SEAT_LICENSE_MODEL 					= 1;

	public final static int  LIVE_CONCURRENT_LICENSE_MODEL 			= 2;

	public final static int  COMMUTER_CONCURRENT_LICENSE_MODEL 		= 3;

	public final static int  ALL_CONCURRENT_LICENSE_MODEL 			= 4;

	public final static int  SEAT_LIVE_CONCURRENT_LICENSE_MODEL 			= 5;

	public final static int  SEAT_CONCURRENT_COMMUTER_LICENSE_MODEL 			= 6;

	public final static int  SEAT_ALL_CONCURRENT_LICENSE_MODEL 			= 7;
	
	/**
	 * Filled once by the static initializer. It is shared by all instances, and nothing else in
	 * this class changes it.
	 */
	private static Map<Integer, String> modelNames = new HashMap<>();
	static {
		modelNames.put(SEAT_LICENSE_MODEL, Result.insert("", 39));
		modelNames.put(LIVE_CONCURRENT_LICENSE_MODEL, Result.insert("", 76));
		modelNames.put(COMMUTER_CONCURRENT_LICENSE_MODEL, Result.insert("", 60));
		modelNames.put(ALL_CONCURRENT_LICENSE_MODEL, Result.insert("", 114));
		modelNames.put(SEAT_LIVE_CONCURRENT_LICENSE_MODEL, Result.insert("", 105));
		modelNames.put(SEAT_CONCURRENT_COMMUTER_LICENSE_MODEL, Result.insert("", 9));
		modelNames.put(SEAT_ALL_CONCURRENT_LICENSE_MODEL, Result.insert("", 98));
	}

	private LicenseModel licenseModel;

	public LicenseModel() {
		// The instance refers to itself, so getLicenseModel returns this same map.
		licenseModel = this;
	}

	public LicenseModel getLicenseModel() {
		return licenseModel;
	}

	public Integer put(String key, Integer value) {
		try {
			return (Integer) super.put(key, value);
		}		
		catch (LicenseModelException e) {
			return null;
		}
	}

	public String getModel(Integer modelCode) {
		try {
			return modelNames.get(modelCode);
		}		
		catch (LicenseModelException e) {
			return null;
		}
	}

	@Override
	public Object put(Object key, Object value) {
		try {
			return put((String) key, (Integer) value);
			
		}catch(LicenseModelException ne) {}
		
		return null;
		
	}
}
