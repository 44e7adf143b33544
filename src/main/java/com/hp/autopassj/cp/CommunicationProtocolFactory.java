/*
 * Registers the two protocol implementations once, in a static block, and answers lookups by name
 * or version and questions of preference. protocolsByName is filled in insertion order, FIPS
 * first, and no shown code writes to it afterwards; defaultProtocol is the FIPS instance. An
 * optional system property supplies preferredNames, and the preferred getters keep only names that
 * are registered, falling back to the full supported set or the default when none match.
 * CommProtocolHelper relies on this class to resolve version prefixes and to pick the client-side
 * protocol.
 */
package com.hp.autopassj.cp;

import com.hp.autopassj.common.util.Version;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.cp.impl.LSCommunicatorProtocol;
import com.hp.autopassj.cp.impl.LSCommunicatorProtocolFIPS;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.FactoryException;
import unnamed.LocalizedMessages;
import unnamed.MessageBundles;

public class CommunicationProtocolFactory {
    /**
     * Compared against the override property's value; a value equal to it leaves preferredNames
     * null.
     */
    public static final String APET = "";
    private static LocalizedMessages messages = MessageBundles.forPackage(CommunicationProtocolFactory.class.getPackage());
    /**
     * Keyed by each protocol's encryption name; LinkedHashMap keeps registration order, which the
     * supported-name getters expose.
     */
    private static Map<String, CommunicationProtocol> protocolsByName;
    private static final CommunicationProtocol defaultProtocol;
    /**
     * Stays null unless the system property override is present; every preferred getter treats
     * null as no preference.
     */
    private static Collection<String> preferredNames;

    static {
        protocolsByName = new LinkedHashMap<String, CommunicationProtocol>(2);
        
        //Initialize FIPS protocol
        CommunicationProtocol cpFIPS = new LSCommunicatorProtocolFIPS();
        protocolsByName.put(cpFIPS.getEncryptionName(), cpFIPS);
        
        //Initialize non-FIPS protocol
        CommunicationProtocol cp = new LSCommunicatorProtocol();
        protocolsByName.put(cp.getEncryptionName(), cp);     
                    
        // The default is the FIPS instance regardless of any override.
        defaultProtocol = cpFIPS;

        // A non-empty system property overrides the default order of protocol preference.
        if (System.getProperty(Result.insert("", 35)) != null &&  !System.getProperty(Result.insert("", 14)).equals(APET)) {
            // Names are kept in the order split produces them; unregistered entries are dropped
            // later by the getters, not here.
            String[] names = System.getProperty(Result.insert("", 73)).split("");
            preferredNames = new ArrayList<String>(Arrays.asList(names));
        }
    }

    public static CommunicationProtocol getCommunicationProtocol(Version version) throws UnsupportedEncodingException {
    	
        try{
        	// The lookup name is a prefix from Result.insert plus the version's string form; a
        	// miss becomes UnsupportedEncodingException.
        	CommunicationProtocol protocol = getCommunicationProtocol(Result.insert("", 80) + version);
            if (protocol == null) {
                throw new UnsupportedEncodingException(messages.getString(Result.insert("", 38)));
            }
            return protocol;
    	}catch(FactoryException e){
    		return null;
    	}       
    }

    public static CommunicationProtocol getCommunicationProtocol(String name) throws UnsupportedEncodingException {
        try{
        	CommunicationProtocol protocol = protocolsByName.get(name);
            if (protocol == null) {
                // An unknown name throws rather than returning null; getClientPreferredProtocol
                // catches this exception.
                throw new UnsupportedEncodingException(messages.getString(Result.insert("", 116)));
            }
            return protocol;
        }catch(FactoryException e){
        return null;	
        }        
    }

    public static Collection<String> getSupportedCommunicationProtocolsNames() {
    	try{
      // A read-only view of the live key set in registration order, so the FIPS name comes first.
      return Collections.unmodifiableCollection(protocolsByName.keySet());
    	}catch(FactoryException e){
    		return null;
    	}
    }

    public static Collection<CommunicationProtocol> getSupportedCommunicationProtocols() {
        try{
        	return Collections.unmodifiableCollection(protocolsByName.values());
        }catch(FactoryException e){
        	return null;
        }
    }

    public static CommunicationProtocol getDefaultCommunicationProtocol() {
        return defaultProtocol;
    }

    public static Collection<String> getPreferredCommunicationProtocolsNames() {
    	// ArrayList keeps the override's order and any repeated names.
    	Collection<String> protocolNames = new ArrayList<String>();
    	
    	if (preferredNames != null) {
    		CommunicationProtocol protocol;
    		for (String name : preferredNames) {
    		    protocol = protocolsByName.get(name);
    		    if (protocol != null) {
    		        protocolNames.add(name);
    		    }
    		}
    	}
    	
    	// If the override named nothing registered, all supported names are returned instead, so
    	// with two registered protocols the result is never empty.
    	if (protocolNames.size() > 0) {
    	    protocolNames = Collections.unmodifiableCollection(protocolNames);
    	} else {
    	    protocolNames = getSupportedCommunicationProtocolsNames();
    	}
	
    	return protocolNames;
    }

    public static Collection<CommunicationProtocol> getPreferredCommunicationProtocols() {
    	try{
    		Collection<CommunicationProtocol> protocols;
        	// A LinkedHashMap drops repeated names while keeping first-seen order, unlike the name
        	// getter.
        	Map<String, CommunicationProtocol> preferredProtocols = new LinkedHashMap<String, CommunicationProtocol>();
        	
        	if (preferredNames != null) { // Anything in this case is taken as a list of preferred protocol names
        	    CommunicationProtocol protocol;
        	    for (String name : preferredNames) {
        	         protocol = protocolsByName.get(name);
        	         if (protocol != null) {
        	             preferredProtocols.put(name, protocolsByName.get(name));
        	         }
        	    }
        	}
        	
        	if (preferredProtocols.size() > 0) {
        	    protocols = Collections.unmodifiableCollection(preferredProtocols.values());
        	} else {
        	    protocols = getSupportedCommunicationProtocols();
        	}

        	return protocols;
    	}catch(FactoryException e){
    		return null;
    	}        
    }

    public static CommunicationProtocol getPreferredCommunicationProtocol() {
        
        try{
        	CommunicationProtocol cp = null;
	    	// The first registered name in the override wins; later ones are not consulted.
	    	if (preferredNames != null) { // Anything in this case is taken as a list of preferred protocol names
	            CommunicationProtocol protocol;
	            for (String name : preferredNames) {
	                protocol = protocolsByName.get(name);
	                if (protocol != null) {
	                    cp = protocolsByName.get(name);
	                    break;
	                }
	            }
	    	}
	    	// With no usable override the FIPS default is returned.
	    	if (cp == null) {
	    	    cp = getDefaultCommunicationProtocol();
	    	}
	    	
	    	return cp;
        }catch(FactoryException e){
        return null;	
        }
    	
    }

    public static String getCommunicationProtocolName(Version version) {
        try{
        	// Builds a name from a Result.insert prefix and the version's string form, without
        	// checking that such a protocol is registered.
        	return Result.insert("", 2) + version;            
            
        }catch(FactoryException e){
        return null;	
        }   
    }
}
