package com.hp.autopassj.services.crypto;

import com.hp.autopassj.core.Result;

import java.security.Provider;

import unnamed.LocalizedMessages;
import unnamed.Logger;
import unnamed.MessageBundles;

/**
 * This class is the default provider for signature generation based on jsafe (com.rsa.jsafe) security package

**/
public class SecurityProvider {

    private static Provider            cryptoProvider      = null;
    private static final Logger        logger;
    private static final LocalizedMessages messages;
    private static final Package       pkg;
    private static final String        className;
    private static boolean             useDefaultProvider  = true;  

    static {
        try {
            pkg = SecurityProvider.class.getPackage();
            className = SecurityProvider.class.getName();
            logger   = Logger.create(SecurityProvider.className);
            messages = MessageBundles.forPackage(SecurityProvider.pkg);
        }
        catch(SecurityProviderException ex) {
            // Not expected to happen; rethrow so the final fields stay definitely assigned.
            throw new RuntimeException(ex);
        }
    }  


	/*
	 *Retrieves the JSafe crypto provider if {@link #useDefaultProvider} set to true,
	 *otherwise return <code>cryptoProvider</code>.
	 *If an exception occurs during the retrieve, will return null which indicates
	 *will use the default crypto provider
	 */  	
	public static Provider getProvider(){
		if (useDefaultProvider) {
			try {
                cryptoProvider  = RSAJSafe.getJsafeJCEProvider();
            } catch(NoClassDefFoundError classError) {
                logger.warn(messages.getString(Result.insert("",55)),messages.format(Result.insert("",110), Result.insert("",74), Result.insert("",15) + classError.getMessage()));
                cryptoProvider = null;
            }
            catch(Exception ex) {
                logger.warn(messages.getString(Result.insert("",19)),messages.format(Result.insert("",39), Result.insert("",118), ex.getMessage()));
                cryptoProvider = null;
            }
		}
		
		return cryptoProvider;
	}
		
    /*
     * Sets the crypto provider
     */
    public static void setCryptoProvider(Provider provider){
        cryptoProvider = provider;
    }
    
    /*
     * Sets the value of <code>useDefaultProvider</code> variable
     */
    public static void setDefaultProvider(boolean value){
        useDefaultProvider = value;
    }
}
