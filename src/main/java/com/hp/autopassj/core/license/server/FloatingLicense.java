package com.hp.autopassj.core.license.server;

import com.hp.autopassj.common.util.SignatureCalculator;
import com.hp.autopassj.common.util.StringUtils;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.cp.CommProtocolHelper;
import com.hp.autopassj.exception.license.InvalidLicenseException;

import unnamed.FloatingLicenseException;
import unnamed.LocalizedMessages;
import unnamed.Logger;
import unnamed.MessageBundles;

/**
 *
 * FloatingLicense contains all the information about a floating license.
 */
public class FloatingLicense extends ServerLicense {
    
    private static final Package pkg = FloatingLicense.class.getPackage();
    private static final String className = FloatingLicense.class.getName();
	private static final LocalizedMessages messages = MessageBundles.forPackage(pkg);
    private static final Logger logger = Logger.create(className);
    
	private static final long serialVersionUID = 6077793253928020037L;

	public boolean commuter = false;     // defines whether the license is Floating or Commuter
    public long extExpiryPeriod = -1;    // defines the extended expiry period, given in seconds.
    public boolean enableSystemClockExpiration = true;
    public long elapsedTicks = 0;

    // members for storing the attribute1, 2, and 3 strings
    private String attribute1 = null;
    private String attribute2 = null;
    private String attribute3 = null;
    
    /**
     * Constructor
     * @param licenseStringData
     * @throws InvalidLicenseException
     */
    public FloatingLicense(String licenseStringData) throws InvalidLicenseException {
        licenseCategory = 1;
        encryptedLicense = licenseStringData;
        decrypt();
    }

    /**
     * Constructor
     */
    public FloatingLicense() {
    }

    /* (non-Javadoc)
     * @see com.hp.autopassj.core.license.License#decrypt()
     */
    @Override
	public void decrypt() throws InvalidLicenseException {
		try{
			if(!isDecrypted){
				String licenseData= CommProtocolHelper.decrpytToString(encryptedLicense, true); 
				String majorVersion = CommProtocolHelper.getVersion(encryptedLicense.getBytes()).getMajorVersion();
				parseLicense(licenseData, majorVersion);
				isDecrypted = true;
			}
		}
		catch (Exception ex){
            throw new InvalidLicenseException(1010, messages.format(Result.insert("", 47), messages.getString(Result.insert("", 3))));
        }
        
	}
  
   
   /**
     * Parse the floating license string.
     *
     * @param license
     * @param majorVersion to differentiate between old license fields and released fields
     * @throws InvalidLicenseException
     */
    private final void parseLicense(String license, String majorVersion) throws InvalidLicenseException {
    	logger.debug(Result.insert("", 125), Result.insert("", 92) + license);

        String[] floatingSplitLicenseData = license.split("");
        // checking if malformed floating license string
        if (majorVersion.equals("")) {
            if (floatingSplitLicenseData.length != 20){
                throw new InvalidLicenseException(1006, messages.getString(Result.insert("", 95)));
            }
        } else {
            if (floatingSplitLicenseData.length != 24 && floatingSplitLicenseData.length != 26){
                throw new InvalidLicenseException(1006, messages.getString(Result.insert("", 51)));
            }
        }

        int elemId = 0;

        try {
            // index = 0
            licenseType = StringUtils.getIntegerValue(floatingSplitLicenseData[elemId++]);
            // index = 1
            licenseSubtype = StringUtils.getIntegerValue(floatingSplitLicenseData[elemId++]);
            // index = 2
            featureId = floatingSplitLicenseData[elemId++];
            featureVersion = floatingSplitLicenseData[elemId++];
            featureDescription = floatingSplitLicenseData[elemId++];
            licenseCapacity = StringUtils.getIntegerValue(floatingSplitLicenseData[elemId++]);
            setCapacity(licenseCapacity);
            setActualCapacity(licenseCapacity);
            startDate = StringUtils.getLongValue(floatingSplitLicenseData[elemId++]);
            issueDate = StringUtils.getLongValue(floatingSplitLicenseData[elemId++]);
            lockingCode = floatingSplitLicenseData[elemId++];
            productId = floatingSplitLicenseData[elemId++];
            productVersion = floatingSplitLicenseData[elemId++];
            productName = floatingSplitLicenseData[elemId++];
            productDescription = floatingSplitLicenseData[elemId++];

            // to support extended expiry period 
            extExpiryPeriod = StringUtils.getLongValue(floatingSplitLicenseData[elemId++]);
            serverHostName = floatingSplitLicenseData[elemId++];
            String validString = floatingSplitLicenseData[elemId++];

            if (validString != null && !validString.isEmpty() && !validString.equalsIgnoreCase(Result.insert("", 85))) {
                redundantServerHostName = validString;
            }
            serverPort = StringUtils.getIntegerValue(floatingSplitLicenseData[elemId++]);
            serverProtocol = typeName(StringUtils.getIntegerValue(floatingSplitLicenseData[elemId++]));
            licenseID = floatingSplitLicenseData[elemId++];
            
            licenseRef = SignatureCalculator.licenseSignature(licenseID);

            if (!majorVersion.equals("")) {
                // for licenses without a major version these fields are not present
                orderNumber = floatingSplitLicenseData[elemId++];
                attribute1 = floatingSplitLicenseData[elemId++];
                attribute2 = floatingSplitLicenseData[elemId++];
                attribute3 = floatingSplitLicenseData[elemId++];
                // with 26 fields, read the time based expiration fields
                if (floatingSplitLicenseData.length == 26) {
                    enableSystemClockExpiration = StringUtils.getBoolean(floatingSplitLicenseData[elemId++]);
                    elapsedTicks = StringUtils.getLongValue(floatingSplitLicenseData[elemId++]);
                }
            }
            
            controlTimeSign = floatingSplitLicenseData[elemId++];
            

            expiryDate = startDate + extExpiryPeriod;

            if (licenseType == COMMUTER_LICENSE || licenseType == REMOTE_COMMUTER_LICENSE) {
                commuter = true;
            }

        } catch (Exception e) {
        	
            throw new InvalidLicenseException(5979, messages.getString(Result.insert("", 38)));
        }
 
    }
    
    /**
     * Returns the server protocol for the given value.
     *
     * @param type
     * @return String
     */
   private final String typeName(int type) {
        return type==0? Result.insert("", 116): Result.insert("", 40);
    }

    /* (non-Javadoc)
     * @see com.hp.autopassj.core.license.server.ServerLicense#getExtExpiryDate()
     */
    @Override
    public long getExtExpiryDate() {
        try {
    		if (enableSystemClockExpiration || commuter) {
        		return startDate + extExpiryPeriod;
        	}
    		// the expiry date is offset from the current time by the elapsed ticks
    		return (System.currentTimeMillis()/1000) + extExpiryPeriod - elapsedTicks;
        } catch (FloatingLicenseException e) {
            return 0;
        }
    }

    /* (non-Javadoc)
     * @see com.hp.autopassj.core.license.server.ServerLicense#getExtStartDate()
     */
    @Override
    public long getExtStartDate() {
        try {
    		if (enableSystemClockExpiration || commuter) {
        		return startDate;
        	}
    		// use the expiry date offset from current time
    		return getExtExpiryDate() - extExpiryPeriod;
        } catch (FloatingLicenseException e) {
            return 0;
        }
    }

    /**
     * Gets the extended expiry period.
     * 
     * @return extExpiryPeriod The extended expiry period
     */
    public long getExtExpiryPeriod() {
        return extExpiryPeriod;
    }

    /**
     * Sets the extended expiry period.
     * 
     * @param extExpiryPeriod
     */
    public void setExtExpiryPeriod(long extExpiryPeriod) {
        try {
            // Set the extended expiry period
            this.extExpiryPeriod = extExpiryPeriod;
        } catch (FloatingLicenseException e) {
        }
    }

    /**
     * Clone implementation of object.
     * 
     * @return Object
     * @throws CloneNotSupportedException
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * @return the attribute1
     */
    public String get_Attribute1() {
        return attribute1;
    }

    /**
     * @return the attribute2
     */
    public String get_Attribute2() {
        return attribute2;
    }

    /**
     * @return the attribute3
     */
    public String get_Attribute3() {
        return attribute3;
    }
    
    public void setElapsedTicks(long elapsedTicks) {
    	// Add the number of seconds to the ticks value only when
    	// system clock expiration is not set and the license is not a commuter one,
    	// else ignore the elapsed ticks
    	if ( enableSystemClockExpiration == false && commuter == false ) {
    		this.elapsedTicks += elapsedTicks;
    	}
    }
    
    public boolean isEnableSystemClockExpiration () {
    	return enableSystemClockExpiration;
    }

}
