/*
 * Implements CommunicationProtocol in the same way as the non-FIPS protocol, with a fixed Version,
 * implementation text and Properties created once in the constructor. Its getCrypto methods return
 * LSCryptoFIPS instances, whose keyed encrypt and decrypt also sign and verify the data. Protocol
 * compatibility means equal versions. Version-string compatibility means the parsed float is at
 * least a threshold taken from Result.insert. Unlike the non-FIPS protocol, it reports a public
 * key id from Result.insert and returns true for the FIPS check.
 */
package com.hp.autopassj.cp.impl;

import com.hp.autopassj.common.util.Version;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.cp.CommunicationProtocol;
import com.hp.autopassj.cp.Crypto;

import java.util.Properties;

import unnamed.FipsProtocolException;

/**
 * Communication protocol that uses {@link LSCryptoFIPS} for encryption.
 * 
 * This is the FIPS compliant version.
 */
public class LSCommunicatorProtocolFIPS implements CommunicationProtocol
{
    private Version  version;
    private String   implementation;
    private Properties properties;

    private final String      name   = Result.insert( "", 53 );
    private final String      prefix = Result.insert( "", 53 );

    /**
     * Each instance owns its own Version and Properties, so changes made through getProperties
     * stay with this protocol object.
     */
    public LSCommunicatorProtocolFIPS() {
        /* Create the object that defines this protocol's version */
        version        = new Version( "", "" );
        /* Description that is used as the text name */
        implementation = Result.insert( "", 98 );
        properties     = new Properties();
    }

    @Override
    public String getImplementation()                  { return implementation; }

    @Override
    public Version getVersion()                        { return version; }

    @Override
    public Properties getProperties()                  { return properties; }

    @Override
    public boolean isCompatible(CommunicationProtocol other )
    {
        try {
            // This returns true only when the other protocol's Version equals this one. The other
            // protocol must not be null.
            return other.getVersion().equals( version );
        } catch (FipsProtocolException e) { return false; }
    }

    @Override
    public Crypto getCrypto() {
        // A fresh LSCryptoFIPS is built with both directions, so it has the encrypt cipher and
        // signer as well as the decrypt cipher and verifier.
        try { return new LSCryptoFIPS(); } 
        catch (FipsProtocolException ex) { return null; }
    }

    @Override
    public Crypto getCrypto(int mode) {
        // With ENCRYPT_MODE alone, LSCryptoFIPS builds only the encrypt cipher and signer. With
        // DECRYPT_MODE alone, it builds only the decrypt cipher and verifier.
        try { return new LSCryptoFIPS(mode); } 
        catch (FipsProtocolException ex) { return null; }
    }

    @Override
    public String toString()  {
        try 
        { return Result.insert( "", 21 ) + implementation + Result.insert( "", 59 ) + version; } 
        catch (FipsProtocolException e) { return null; }
    }

    @Override
    public String getEncryptionName() {
        try { return Result.insert( "", 39 ) + getVersion(); }
        catch (FipsProtocolException e) { return null; }
    }

    @Override
    public boolean isCompatible(String version) {
        try 
        {
            // The input must parse as a float. The comparison is inclusive, so a version equal to
            // the threshold counts as compatible.
            float this1    = Float.parseFloat( version );
            float that     = Float.parseFloat( Result.insert( "", 26 ) );
            return this1 >= that;
        } catch (FipsProtocolException ex)
          { return false; }
    }

    @Override
    public String getPublicKeyId()                       { return Result.insert( "", 100 ); }
    
    @Override
    public boolean isCommunicationProtocolFipsEnabled()  { return true; } 
}
