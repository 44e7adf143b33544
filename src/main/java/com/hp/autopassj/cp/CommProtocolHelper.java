/*
 * Turns payloads into versioned protocol strings and back. Encryption picks a protocol from the
 * client's list through CommunicationProtocolFactory. It gzips the bytes, encrypts them with that
 * protocol's crypto, hex-encodes the result and prefixes the major and minor version plus a dot.
 * Decryption reverses the steps: getVersion reads the prefix, the factory maps that version to a
 * protocol, and stripVersion yields the hex payload, which is decoded, decrypted and gunzipped.
 * The String overloads convert with the platform default charset and return null when a
 * ProtocolException is caught, and main times a round trip and ten thousand repeated calls each
 * way.
 */
package com.hp.autopassj.cp;

import com.hp.autopassj.common.HexUtility;
import com.hp.autopassj.common.util.Version;
import com.hp.autopassj.common.util.ZipUtils;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.services.crypto.PublicKeyCacheManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import unnamed.ProtocolException;

/**
 * A helper class that encapsulates the most common communication protocol functionalities like encoding, encrypting,
 * decoding and decrypting.
 */
public final class CommProtocolHelper {

    public static CommunicationProtocol getMatchingCommunicationProtocol(String str) throws UnsupportedEncodingException {
        try{        
        // Delegates to the byte overload; a ProtocolException from either step yields null instead
        // of propagating.
        return getMatchingCommunicationProtocol(str.getBytes());
        }catch(ProtocolException e)
        {
        	return null;
        }
    }

    public static CommunicationProtocol getMatchingCommunicationProtocol(byte[] bytes) throws UnsupportedEncodingException {
    	try{
    	 Version v = getVersion(bytes);
         CommunicationProtocol cp = null;
         // An unknown version makes the factory throw UnsupportedEncodingException, which is not
         // caught here and reaches the caller.
         cp = CommunicationProtocolFactory.getCommunicationProtocol(v);
         return cp;
    	}catch(ProtocolException e)
    	{
    	 return null;	
    	}
    }

    public static String decrpytToString(String source) throws IOException {
    	try{
    	    // The decrypted bytes become text with the platform default charset; the flag is
    	    // false, so only the crypto's own decrypt is used.
    	    return new String(decrpyt(source.getBytes(), false));
    	}catch(ProtocolException e)
    	{
    	    return null;
    	}
    }

    public static String decrpytToString(String source, boolean useDefaultVerificationKey) throws IOException {
        try{
        	return new String(decrpyt(source.getBytes(), useDefaultVerificationKey));
    	}catch(ProtocolException e)
    	{
    	return null;
    	}
    }

    public static byte[] decrpyt(String source) throws IOException {
    	try{
    	    return decrpyt(source.getBytes(), false);
    	}catch(ProtocolException e)
    	{
    	    return null;
    	}        
    }

    public static byte[] decrpyt(String source, boolean useDefaultVerificationKey) throws IOException {
    	try{
    		return decrpyt(source.getBytes(), useDefaultVerificationKey);
    	}catch(ProtocolException e)
    	{
    	return null;
    	}
    }

    public static byte[] decrpyt(byte[] source, boolean useDefaultVerificationKey) throws IOException {

            // The steps mirror encrypt in reverse: read the version prefix, decrypt, then gunzip,
            // because encrypt compressed before encrypting.
            Version v = getVersion(source);
            CommunicationProtocol cp = CommunicationProtocolFactory.getCommunicationProtocol(v);

            // The selector 2 is passed to the protocol as is; encrypt asks for 1.
            Crypto cs = cp.getCrypto(2);

            byte[] dataIn = HexUtility.hexStrTobyteArray(stripVersion(source));

            // The key is looked up even when the flag is false; it takes effect only when the flag
            // is set and the cache returns a key, otherwise the crypto's parameterless decrypt
            // runs.
            PublicKey pk = PublicKeyCacheManager.getPublicKeyWithCN(cp.getPublicKeyId());

            byte[] dataOut;
            if (useDefaultVerificationKey && pk != null) {
                dataOut = cs.decrypt(dataIn, pk);
            } else {
                dataOut = cs.decrypt(dataIn);
            }
           
            // Decompression comes last because encrypt gzips before encrypting.
            return ZipUtils.gUnzip(dataOut);

    }

    public static String encrypt(String str, Collection<String> supportedCommunicationProtocolNames) throws IOException {
    	try{
    	     return encrypt(str.getBytes(), supportedCommunicationProtocolNames, null);
    	}catch(ProtocolException e){
    		return null;
    	}
    }

    public static String encrypt(String str, Collection<String> supportedCommunicationProtocolNames, Map<String, PrivateKey> privateKeyMap) throws IOException {
    	try{
    		return encrypt(str.getBytes(), supportedCommunicationProtocolNames, privateKeyMap);
    	}catch(ProtocolException e){
    		return null;
    	}        
    }

    public static String encrypt(byte[] bytes, Collection<String> supportedCommunicationProtocolNames, Map<String, PrivateKey> privateKeyMap) throws IOException {
        StringBuilder sb;
        // The chosen protocol's encryption name also keys privateKeyMap, the same names the
        // factory registers protocols under.
        CommunicationProtocol cp = getClientPreferredProtocol(supportedCommunicationProtocolNames);
        
   
            Crypto cs = cp.getCrypto(1);
            
            // Compression precedes encryption, so decrpyt must gunzip after decrypting.
            byte[] zip = ZipUtils.gZip(bytes);
            
            PrivateKey pk = null;
            if (privateKeyMap != null) {
                pk = privateKeyMap.get(cp.getEncryptionName());
            }
            
            byte[] dataOut;
            // A null map or no entry for this protocol falls back to the crypto's keyless encrypt.
            if (pk != null) {
                dataOut = cs.encrypt(zip, pk);
            } else {
                dataOut = cs.encrypt(zip);
            }
            
            Version version = cp.getVersion();
            // Builds the prefix getVersion parses: with major "1" and minor "0" the output starts
            // "10." followed by the hex ciphertext; the minor must be a single character, since
            // getVersion reads only one.
            sb = new StringBuilder(version.getMajorVersion()).append(version.getMinorVersion()).append('.');
            sb.append(HexUtility.byteArrayToHexStr(dataOut));
   
        return sb.toString();
    }

    public static CommunicationProtocol getClientPreferredProtocol(Collection<String> supportedCommunicationProtocolNames) {
        // Starts from the factory's preferred protocol, which falls back to the FIPS default, so
        // the result is normally non-null even for a null or empty list.
        CommunicationProtocol cp = CommunicationProtocolFactory.getPreferredCommunicationProtocol();

        if (supportedCommunicationProtocolNames != null) {
            for (Iterator<String> it = supportedCommunicationProtocolNames.iterator(); it.hasNext(); ) {
                try {
                    // An unknown name throws and leaves cp at its earlier, normally non-null
                    // value, so the loop stops after the first name either way: a known first name
                    // wins, otherwise the factory-preferred protocol is kept.
                    cp = CommunicationProtocolFactory.getCommunicationProtocol(it.next());
                } catch (UnsupportedEncodingException e) {
                    // do nothing in case of unsupported protocol name
                }
                if (cp != null) {
                    break;
                }
            }
        }

        return cp;
    }

    public static String getVersion(Collection<String> supportedCommunicationProtocolNames) {
    	try{
    	    // Returns only the major part of the chosen protocol's version.
    	    return getClientPreferredProtocol(supportedCommunicationProtocolNames).getVersion().getMajorVersion();
    	}catch(ProtocolException e){
    		return null;
    	}        
    }

    public static Version getVersion(byte[] data) {
    	try{
    	int i;
        //Retrieving the Version information
        int j = -1;
        // Holds up to four characters before the dot; all but the last form the major version and
        // the last is the minor.
        char[] version = new char[4];

        // The dot is expected within the first five bytes; e.g. "10.ABCD" stops at j = 2, giving
        // major "1" and minor "0".
        for (i = 0; i < 5; i++) {
            if (data[i] == '.') {
                j = i;
                break;
            } else {
                version[i] = (char) data[i];
            }

        }

        return new Version(new String(version, 0, j - 1), String.valueOf(version[j - 1]));
 
    	}catch(ProtocolException e){
    		return null;
    	}        
    }

    private static String stripVersion(byte[] data) {
    	try{
    	 int i = 0, j = -1;
         for (i = 0; i < 5; i++) {
             if (data[i] == '.') {
                 j = i;
                 break;
             }
         }

         // Returns the text after the first dot, read with the platform default charset; for
         // "10.ABCD" j = 2 and the result is "ABCD".
         return new String(data, j + 1, data.length - j - 1);

    	}catch(ProtocolException e){
    		return null;
    	}        
    }

    public static void main(String[] args) throws IOException {
    	try {
	        int count = 0;
	        // The sample payload and every printed label come from Result.insert lookups.
	        String data = Result.insert("", 117);
	
	        // Test encrypt performance
	        long start = System.currentTimeMillis();
	        // Uses the factory's preference order, so the round trip exercises the protocol
	        // getClientPreferredProtocol would pick for a default client.
	        Collection<String> preferredNames = CommunicationProtocolFactory.getPreferredCommunicationProtocolsNames();
	        String enData = encrypt(data, preferredNames);
	        long end = System.currentTimeMillis();
	        System.out.println(Result.insert("", 64) + (end - start));
	        System.out.println(Result.insert("", 19) + enData.length());
	        System.out.println(Result.insert("", 38) + enData);
	
	        // Test decrypt performance
	        start = System.currentTimeMillis();
	        String deData = decrpytToString(enData);
	        end = System.currentTimeMillis();
	        // Prints whether the decrypted text equals the original payload.
	        System.out.println(Result.insert("", 84) + data.equals(deData));
	        System.out.println(Result.insert("", 35) + deData);
	        System.out.println(Result.insert("", 98) + (end - start));
	
	        // Test the same data encrypted again
	        start = System.currentTimeMillis();
	        enData = encrypt(data, preferredNames);
	        end = System.currentTimeMillis();
	        System.out.println(Result.insert("", 75) + (end - start));
	        System.out.println(Result.insert("", 16) + enData.length());
	
	        // Test multiple encryptions
	        start = System.currentTimeMillis();
	        // Each loop runs ten thousand times and only the total elapsed milliseconds are
	        // printed.
	        for (count = 0; count < 10000; count++) {
	            enData = encrypt(data, preferredNames);
	        }
	        end = System.currentTimeMillis();
	        System.out.println(Result.insert("", 23) + (end - start));
	
	        // Test multiple decryptions
	        start = System.currentTimeMillis();
	        for (count = 0; count < 10000; count++) {
	            deData = decrpytToString(enData);
	        }
	        end = System.currentTimeMillis();
	        System.out.println(Result.insert("", 4) + (end - start));
    	}catch(ProtocolException e)
    	{
    	  
    	}
    }
}
