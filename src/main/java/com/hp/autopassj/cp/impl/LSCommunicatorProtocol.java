/*
 * Implements CommunicationProtocol with a fixed Version, implementation text and Properties set,
 * all built once in the constructor and returned as the same objects by the getters. Encryption is
 * delegated to a new LSCrypto for each getCrypto call. One protocol is compatible with another
 * when their versions are equal. It is compatible with a version string when that string's float
 * value is at least a threshold parsed from Result.insert. The protocol reports that it is not
 * FIPS enabled.
 */
package com.hp.autopassj.cp.impl;

import com.hp.autopassj.common.util.Version;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.cp.CommunicationProtocol;
import com.hp.autopassj.cp.Crypto;

import java.util.Properties;

import unnamed.ProtocolException;

/**
 * Communication protocol that uses {@link LSCrypto} for encryption.
 */
public class LSCommunicatorProtocol implements CommunicationProtocol
{
    private Version  version;
    private String   implementation;
    private Properties properties;

    private final String      name   = Result.insert( "", 123 );
    private final String      prefix = "";

    /**
     * All state is set here. Later calls only read it, except that callers holding the returned
     * Properties can change it in place.
     */
    public LSCommunicatorProtocol() {
        /* Create the object that defines this protocol's version */
        version        = new Version( "", "" );

        /* Description that is used as the text name */
        implementation = Result.insert( "", 38 );
        properties     = new Properties();
    }
    
    @Override
    public String getImplementation() 
    { return implementation; }

    @Override
    public Version getVersion()
    { return version; }
    
    @Override
    public Properties getProperties()
    { return properties; }

    @Override
    public boolean isCompatible(CommunicationProtocol other )
    {
        try {
            // This is true only when Version.equals accepts the other protocol's version. A null
            // other is not handled here.
            return other.getVersion().equals( version );
        } catch (ProtocolException e) { return false; }
    }

    @Override
    public Crypto getCrypto() {
        // The default LSCrypto constructor passes ENCRYPT_MODE | DECRYPT_MODE, so the returned
        // object can both encrypt and decrypt.
        try 
        { return new LSCrypto(); } 
        catch (ProtocolException ex) { return null; }
    }

    @Override
    public Crypto getCrypto(int mode) {
        // The mode is passed through unchanged. LSCrypto builds only the ciphers whose mode
        // matches exactly.
        try 
        { return new LSCrypto(mode); } 
        catch (ProtocolException ex) { return null; }
    }

    @Override
    public String toString()  
    {
        try 
        { return Result.insert( "", 35 ) + implementation + Result.insert( "", 87 ) + version; } 
        catch (ProtocolException e) { return null; }
    }

    @Override
    public String getEncryptionName()
    {
        try { return Result.insert( "", 11 ) + getVersion(); }
        catch (ProtocolException e) { return null; }
    }

    @Override
    public boolean isCompatible(String version) 
    {
        try  
        {
            // The version must parse as a float. For example, "3.1" passes against any threshold
            // up to 3.1, and ties count as compatible.
            float this1    = Float.parseFloat( version );
            float that     = Float.parseFloat( Result.insert( "", 27 ) );
            return this1 >= that;
        } catch (ProtocolException ex)
          { return false; }
    }

    @Override
    public String getPublicKeyId() 
    { return ""; } 
    
    @Override
    public boolean isCommunicationProtocolFipsEnabled() 
    { return false; } 
}
