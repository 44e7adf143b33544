package com.hp.autopassj.services.crypto;

import com.hp.autopassj.core.Result;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import unnamed.Logger;
import unnamed.MessageBundles;
import unnamed.LocalizedMessages;

/**
 * This class creates {@link Cipher} instances, one per thread.
 *
 */

public class CipherFactory {
    
    /**
     * Creates an object of type Cipher
     * 
     * @return an instance of an object of type Cipher
     * @throws NoSuchAlgorithmException if the algorithm is not available
     * @throws NoSuchPaddingException   if the padding scheme is not available
     */            
    public static Cipher getCipher()
		throws 
		    NoSuchAlgorithmException, 
		    NoSuchPaddingException            
    {
        try {
            final Cipher   cipher = cipherHolder.get();
            
            // Rethrow errors recorded while creating the cipher
            if ( algorithmError != null ) { 
                throw algorithmError;
            }
            
            if ( paddingError != null ) {
                throw paddingError;
            }
                    
            return cipher;
        } catch ( final CipherFactoryException cfe ) {
            return null;
        }
    }
    
	private static final Package pkg = CipherFactory.class.getPackage();
	private static final String className = CipherFactory.class.getName();

    /** Provider to use */
    private static Provider provider = null;
    
    private static final Logger logger = Logger.create( className );
    
    private static final LocalizedMessages strings = MessageBundles.forPackage( pkg );
    
    private static ThreadLocal<Cipher> cipherHolder =
        new ThreadLocal<Cipher>(){
    public Cipher initialValue()
        {
            Cipher   cipher = null;
            try
            {
                provider = SecurityProvider.getProvider();

                if( provider != null ) 
                {
                    cipher = Cipher.getInstance( Result.insert( "", 81 ), provider);
                }
                else 
                {
                    cipher = Cipher.getInstance( Result.insert( "", 66 ));
                }
            }
            catch ( final NoSuchAlgorithmException e1 )
            {
                final String name = e1.getMessage();
                
                logger.warn( strings.getString( Result.insert( "", 21 )), name );
                algorithmError = e1;
            }
            catch ( final NoSuchPaddingException e1 ) 
            {
                final String name = e1.getMessage();
                
                logger.warn( strings.getString( Result.insert( "", 6 )), name);
                paddingError = e1;
            }
            
            if( cipher != null ) {
                logger.info( strings.getString( Result.insert( "", 79 )), strings
                    .format( Result.insert( "", 97 ), cipher.getProvider().getName() ));
            }
            
            return cipher;
        }
    };
    
    /**
     * Cleans the ThreadLocal properties.
     * 
     */
    
    public static void cleanUP()
    {
        if( cipherHolder.get() != null )
        {
            cipherHolder.remove();
        }
    }
    
    /** If algorithm requested is not available keep origin */
    private static NoSuchAlgorithmException algorithmError = null;
    
    /** If padding used is not supported keep origin. */
    private static NoSuchPaddingException  paddingError   = null;
}
