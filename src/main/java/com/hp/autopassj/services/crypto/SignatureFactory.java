package com.hp.autopassj.services.crypto;

import com.hp.autopassj.core.Result;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;

import unnamed.LocalizedMessages;
import unnamed.Logger;
import unnamed.MessageBundles;

/**
 * This class is the default factory class for signature generation & verification based on java standard security package

**/
public class SignatureFactory {

    // ======================================
    // insert-Class-Constants
    // ======================================
    private static final LocalizedMessages messages;
    private static final Package           pkg;
    private static final String            className;
    private static final Logger            logger;
    // static initializer
    static {
        try {
            pkg = SignatureFactory.class.getPackage();
            className = SignatureFactory.class.getName();
            logger = Logger.create(className);
            messages = MessageBundles.forPackage(pkg);
        } catch (SignatureFactoryException ex) {
            // Not expected to happen; rethrow so the final fields stay definitely assigned.
            throw new RuntimeException(ex);         
        }
    }

    private static Provider provider = null;

    private static NoSuchAlgorithmException initError = null;
    private static ThreadLocal<Signature> signatureHolder = new ThreadLocal<Signature>()    {
        @Override
	    public Signature initialValue() {
	    	Signature signature = null;
	    	
	    	try {
		    	provider = SecurityProvider.getProvider(); // may be null will be ignored in this case
		        if(provider != null) {
		        	signature = Signature.getInstance(Result.insert("",18), provider);
		        } else {
		        	signature = Signature.getInstance(Result.insert("",119));
		        }
	    	} catch(NoSuchAlgorithmException ex) {
	    	   logger.warn(messages.getString(Result.insert("",95)), ex.getMessage());
               initError = ex;
	    	}

            if (signature != null) {
                logger.info(messages.getString(Result.insert("",91)), messages.format(Result.insert("",24), signature.getProvider().getName()));
            }

	        return signature;
	    }
    };

    /*
     * Returns the Signature of the current thread. The crypto provider from
     * {@link SecurityProvider#getProvider} is used when it is not null, otherwise
     * the default crypto provider is used.
     *
     * <b>NOTE:</b> You cannot share the Signature amongst threads.
     *
     * @return <code>Signature</code> the correct Signature for the current thread
     * @throws NoSuchAlgorithmException if the algorithm can't be found
     */
    public static Signature getSignature() throws NoSuchAlgorithmException {
        try {
            Signature signature = signatureHolder.get();
            if(initError != null) {
                throw initError;
            }
            return signature;
        }
        catch(SignatureFactoryException ex) {
        	return null;
        }
    }
}
