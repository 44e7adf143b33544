/*
 * Supplies per-thread JAXB unmarshallers for three license XML types: HPLicenseType,
 * RawLicenseType and LicenseList. Each ThreadLocal builds its JAXBContext and Unmarshaller lazily,
 * the first time a thread asks for it, because a JAXB Unmarshaller is not meant to be shared
 * between threads. A creation failure is not thrown from initialValue; it is stored in
 * initException and rethrown by the matching getter on the same call. cleanUP drops the calling
 * thread's instances, so that thread's next getter call builds new ones.
 */
package com.hp.autopassj.services.crypto;

import com.hp.autopassj.core.hplicense.HPLicenseType;
import com.hp.autopassj.core.hplicense.LicenseList;
import com.hp.autopassj.core.hplicense.RawLicenseType;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public class UnMarshallerFactory {

    /**
     * Holds one HPLicenseType unmarshaller per thread, created on that thread's first get().
     */
    private static ThreadLocal<Unmarshaller> hplicenseUnmarshaller;

    private static ThreadLocal<Unmarshaller> rawLicenseUnmarshaller;

    private static ThreadLocal<Unmarshaller> licenseListUnmarshaller;
    
    // Last failure while creating an unmarshaller; rethrown by the getters
    private static JAXBException initException;
    
    /**
     * Only installs the three ThreadLocals; no JAXBContext is built here, so loading the class
     * does no binding work.
     */
    static 
    {
        try {
            hplicenseUnmarshaller = new ThreadLocal<Unmarshaller>() {
                @Override
                public Unmarshaller initialValue() 
                {
                    // Stays null if context or unmarshaller creation fails, so the thread's cached
                    // value is null while initException holds the cause.
                    Unmarshaller um = null;
                    JAXBContext jc = null;

                    try {
                        jc = JAXBContext.newInstance(HPLicenseType.class);
                        
                        um = jc.createUnmarshaller();
                    }   catch (JAXBException e) {
                    	  // Stored rather than thrown because initialValue cannot declare
                    	  // JAXBException; the getter rethrows it.
                    	  initException = e;
                    }
                    
                    return um;
                }
            };

            rawLicenseUnmarshaller = new ThreadLocal<Unmarshaller>() {
                @Override
                public Unmarshaller initialValue() 
                {
                    Unmarshaller um = null;
                    JAXBContext jc = null;

                    try {
                        jc = JAXBContext.newInstance(RawLicenseType.class);
                        
                        um = jc.createUnmarshaller();
                    }   catch (JAXBException e) {
                    	  initException = e;
                    }
                    
                    return um;
                }
            };

            licenseListUnmarshaller = new ThreadLocal<Unmarshaller>() {
                @Override
                public Unmarshaller initialValue() 
                {
                    Unmarshaller um = null;
                    JAXBContext jc = null;

                    try {
                        jc = JAXBContext.newInstance(LicenseList.class);
                        
                        um = jc.createUnmarshaller();
                    }   catch (JAXBException e) {
                    	initException = e;
                    }
                    
                    return um;
                }
            };

            // No initialValue has run yet at this point, since ThreadLocal runs it only on the
            // first get(), so this starts from no recorded failure.
            initException = null;
        } catch (ParseException ne) {
        }
    }
    
    public static Unmarshaller getHPLicenseUnMarshaller() throws JAXBException
    {
        try {
            // On this thread's first call, get() runs initialValue, which may set initException;
            // that is why the check comes after the get.
            Unmarshaller unmarshaller = hplicenseUnmarshaller.get();
            // initException is a single static field written by all three initialValue methods, so
            // the getter rethrows whatever failure was last stored there.
            if(initException != null){
            	throw initException;
            }
            return unmarshaller;
        } catch (ParseException ne) 
        {
        }

        return null;
    }
    
    public static Unmarshaller getRawLicenseUnMarshaller() throws JAXBException
    {
        try {
            Unmarshaller unmarshaller = rawLicenseUnmarshaller.get();
            if(initException != null){
            	throw initException;
            }
            return unmarshaller;
        } catch (ParseException ne) 
        {
        }

        return null;
    }
    
    public static Unmarshaller getLicenseListUnMarshaller() throws JAXBException
    {
        try {
            Unmarshaller unmarshaller = licenseListUnmarshaller.get();
            if(initException != null){
            	throw initException;
            }
            return unmarshaller;
        } catch (ParseException ne) 
        {
        }

        return null;
    }
    
    /**
     * Removes the calling thread's cached unmarshallers only; other threads keep theirs.
     */
    public static void cleanUP() 
    {
        // get() first builds an instance if this thread has none yet, so removal is skipped only
        // when creation returned null.
        if(hplicenseUnmarshaller.get() != null)
              hplicenseUnmarshaller.remove();
        
        if(rawLicenseUnmarshaller.get() != null)
            rawLicenseUnmarshaller.remove();
        
        if(licenseListUnmarshaller.get() != null)
            licenseListUnmarshaller.remove();
    }
}
