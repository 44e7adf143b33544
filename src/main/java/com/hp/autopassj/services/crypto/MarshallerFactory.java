/*
 * Hands out JAXB Marshallers for HPLicenseType, RawLicenseType and LicenseList, one per type per
 * thread. Each ThreadLocal builds its own JAXBContext and marshaller on the first get in a thread,
 * and it switches on one boolean property. A JAXBException during creation is stored in the static
 * initError, which each getter checks after get and rethrows. That field is shared by all three
 * types and all threads, and only the static block clears it. cleanUP drops the current thread's
 * instances.
 */
package com.hp.autopassj.services.crypto;

import com.hp.autopassj.core.Result;
import com.hp.autopassj.core.hplicense.HPLicenseType;
import com.hp.autopassj.core.hplicense.LicenseList;
import com.hp.autopassj.core.hplicense.RawLicenseType;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class MarshallerFactory {
	private static ThreadLocal<Marshaller> hpLicenseMarshaller;
	private static ThreadLocal<Marshaller> rawLicenseMarshaller;
	private static ThreadLocal<Marshaller> licenseListMarshaller;
	private static JAXBException           initError;

	static {
		try {
			hpLicenseMarshaller = new ThreadLocal<Marshaller>() {
				@Override
				public Marshaller initialValue() {
					Marshaller marshaller = null;
					try {
						JAXBContext context = JAXBContext.newInstance(HPLicenseType.class);
						marshaller = context.createMarshaller();
						marshaller.setProperty(Result.insert("", 15), true);
					} catch (JAXBException e) {
						// The marshaller stays null here, and the getter throws the stored error
						// instead of returning it.
						initError = e;
					}
					return marshaller;
				}
			};
			rawLicenseMarshaller = new ThreadLocal<Marshaller>() {
				@Override
				public Marshaller initialValue() {
					Marshaller marshaller = null;
					try {
						JAXBContext context = JAXBContext.newInstance(RawLicenseType.class);
						marshaller = context.createMarshaller();
						marshaller.setProperty(Result.insert("", 95), true);
					} catch (JAXBException e) {
						initError = e;
					}
					return marshaller;
				}
			};
			licenseListMarshaller = new ThreadLocal<Marshaller>() {
				@Override
				public Marshaller initialValue() {
					Marshaller marshaller = null;
					try {
						JAXBContext context = JAXBContext.newInstance(LicenseList.class);
						marshaller = context.createMarshaller();
						marshaller.setProperty(Result.insert("", 40), true);
					} catch (JAXBException e) {
						initError = e;
					}
					return marshaller;
				}
			};
			// Runs once at class load, before any initialValue has run, because those run lazily
			// on first get.
			initError = null;
		} catch (NullPointerException ignored) {
		}
	}

	public static Marshaller getHPLicenseMarshaller() throws JAXBException {
		try {
			Marshaller m = hpLicenseMarshaller.get();
			// Checked after get, so a failure in this thread's first creation is reported
			// immediately.
			if (initError != null) {
				throw initError;
			}
			return m;
		} catch (NullPointerException ignored) {
		}
		// Reached only when a NullPointerException was caught above.
		return null;
	}

	public static Marshaller getRawLicenseMarshaller() throws JAXBException {
		try {
			Marshaller m = rawLicenseMarshaller.get();
			if (initError != null) {
				throw initError;
			}
			return m;
		} catch (NullPointerException ignored) {
		}
		return null;
	}

	public static Marshaller getLicenseListMarshaller() throws JAXBException {
		try {
			Marshaller m = licenseListMarshaller.get();
			if (initError != null) {
				throw initError;
			}
			return m;
		} catch (NullPointerException ignored) {
		}
		return null;
	}

	public static void cleanUP() {
		// get creates a marshaller if this thread has none, so a check can build one only to
		// remove it; a null entry left by failed creation is not removed.
		if (hpLicenseMarshaller.get() != null) hpLicenseMarshaller.remove();
		if (rawLicenseMarshaller.get() != null) rawLicenseMarshaller.remove();
		if (licenseListMarshaller.get() != null) licenseListMarshaller.remove();
	}
}
