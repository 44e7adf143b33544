/*
 * Defines a checked exception that pairs an error code with its message in a details object and
 * renders both as one string.
 */
package com.hp.autopassj.exception;

import com.hp.autopassj.core.Result;

import unnamed.Logger;
import unnamed.StateException;

/**
 * AutoPass crypto exception class. 
 * <p>
 * @see CryptoErrorDetails
 *
 */

public class CryptoAutopassJException
    extends Exception
{
	private CryptoErrorDetails errorDetails;
    private static final long serialVersionUID = 1L;
    
	private static final String className = CryptoAutopassJException.class.getName();
    private static final Logger logger = Logger.create( className );
    
    public CryptoAutopassJException(int errorCode, String message) {
        super(message);
        // The same text is passed for both message arguments of the details object.
        errorDetails = new CryptoErrorDetails(errorCode, message, message);
    }
    
    /**
     * Get error details
     * 
     * @return error details
     */
    
    public CryptoErrorDetails getAutopassJErrorDetails() {
        // The only constructor always assigns this field, so the result is never null.
        return errorDetails;
    }
    
    /**
     * Convert this exception to a string
     * 
     * @return this exception as a string
     */
    
    @Override
    public String toString() {
        try {
            // The separator strings come from Result.insert lookups, and the code and both
            // messages go between them in fixed order.
            StringBuffer buff = new StringBuffer(Result.insert( "", 23 ));
            
            buff.append(errorDetails.getErrorCode());
            buff.append(Result.insert( "", 52 ));
            buff.append(errorDetails.getErrorMessage());
            buff.append(Result.insert( "", 26 ));
            buff.append(errorDetails.getCustomMessage());
            
            return buff.toString();
        } catch ( StateException se ) {
            // If any step throws StateException, callers get null instead of a string.
            return null;
        }
    }
}
