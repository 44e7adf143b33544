/*
 * Checks a detached signature over a license object by turning the license into one canonical
 * string, encoding it to bytes and testing those bytes against a decoded Base64 signature. The
 * public verify overloads each run serialize, which calls one helper per license section in a
 * fixed order and concatenates their output; the bytes of that string are what the signature
 * covers. One static HPAsymmetricSignature instance does the cryptographic check for every
 * instance. The overload taking a key name stores it in an instance field, which the matching
 * verifySignature then reads to fetch the public key from PublicKeyCacheManager.
 */
package com.hp.autopassj.services.crypto;

import com.hp.autopassj.common.Base64;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.core.hplicense.CoreHPLicenseType;
import com.hp.autopassj.exception.crypto.CryptoException;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CertificateException;

import unnamed.CryptoKeyException;
import unnamed.Logger;
import unnamed.MessageBundles;
import unnamed.LocalizedMessages;

/**
 * Labels and separators in the canonical string come from Result.insert calls, so the exact bytes
 * depend on those strings as well as on the license values.
 */
public class HPLicenseAsymmetricSignatureCalculator {
	private static final Package declaringPackage = HPLicenseAsymmetricSignatureCalculator.class.getPackage();
	private static final LocalizedMessages messages = MessageBundles.forPackage(declaringPackage);
	/**
	 * Created once in the static initializer and shared by every instance and both verify paths.
	 */
	private static HPAsymmetricSignature signature = null;
	/**
	 * Written by verify(..., String keyName) and read by the two-argument verifySignature, so that
	 * verify call must run before the signature check within the same instance.
	 */
	private String keyName = "";
	private static final String className = HPLicenseAsymmetricSignatureCalculator.class.getName();
	private static final Logger logger = Logger.create(className);
	
	static{
		try {
			signature = new HPAsymmetricSignature();
		} catch (GeneralSecurityException e) {
			// If construction fails, only an error is logged and signature stays null.
			logger.error(className + Result.insert("", 46), e.getMessage());
		}		
	}

	/**
	 * Serializes the license, encodes it with the charset named by Result.insert, decodes the
	 * Base64 signature and checks it with the key found under keyName.
	 */
	public boolean verify(CoreHPLicenseType hpLicense, String base64Signature,
			String keyName) throws CryptoException {
		// Must be set before verifySignature runs, because that method looks the key up from this
		// field rather than from a parameter.
		this.keyName = keyName;
		try {
			// The encoding must match the one used when the license was signed, or the byte
			// sequence differs and verification returns false.
			byte[] message = serialize(hpLicense).getBytes(Result.insert("", 109));
			byte[] hpLicenseSignature = Base64.base64ToByteArray(base64Signature);
			return verifySignature(hpLicenseSignature, message);
		} catch (GeneralSecurityException e) {
			// Any GeneralSecurityException from key lookup or verification becomes a
			// CryptoKeyException with code 7006 built from two localized messages.
			String errorMessage = messages.getString(Result.insert("", 121)) + Result.insert("", 33) + messages.getString(Result.insert("", 37));
			throw new CryptoKeyException(7006, errorMessage);
		} catch (UnsupportedEncodingException e) {
			// Raised when the charset name is not supported; rethrown as a CryptoKeyException
			// without a numeric code.
			String errorMessage = messages.getString(Result.insert("", 38)) + Result.insert("", 86) + messages.getString(Result.insert("", 94));
			throw new CryptoKeyException(errorMessage);
		}
	}
	
	/**
	 * Builds the canonical string section by section; the order of the appends defines the signed
	 * message, so reordering or adding a section changes the bytes and every existing signature
	 * stops matching.
	 */
	private final String serialize(CoreHPLicenseType hpLicense) throws IllegalArgumentException {
		try {
			StringBuilder licenseDataAsStringBuilder = new StringBuilder();
			// A null license is rejected with an IllegalArgumentException whose formatted message
			// names the simple class name of CoreHPLicenseType.
			if(hpLicense != null) {
				
				licenseDataAsStringBuilder.append(serializeLicenseVersion(hpLicense.getLicenseVersion()));
				licenseDataAsStringBuilder.append(encodeLicenseId(hpLicense.getLicenseID()));
				licenseDataAsStringBuilder.append(wrapValue(hpLicense.getKeyID()));
				licenseDataAsStringBuilder.append(encodeProductInfo(hpLicense.getProductInfo()));
				licenseDataAsStringBuilder.append(serializeLtu(hpLicense.getLtu()));
				licenseDataAsStringBuilder.append(serializeCreation(hpLicense.getCreation()));
				licenseDataAsStringBuilder.append(serializeActivation(hpLicense.getActivation()));
				licenseDataAsStringBuilder.append(serializeExpiration(hpLicense.getExpiration()));
				licenseDataAsStringBuilder.append(serializeCapacity(hpLicense.getCapacity()));
				// Each helper returns an empty string for an absent section, so a missing section
				// adds nothing and the following section follows directly.
				licenseDataAsStringBuilder.append(valueOrEmpty(serializeValidity(hpLicense.getValidity())));				
				licenseDataAsStringBuilder.append(serializeOrigin(hpLicense.getOrigin()));
				licenseDataAsStringBuilder.append(serializeConstraints(hpLicense.getConstraints()));
				licenseDataAsStringBuilder.append(serializeAttributeList(hpLicense.getAttributeList()));	
				licenseDataAsStringBuilder.append(serializeGracePeriod(hpLicense.getGracePeriod()));
				licenseDataAsStringBuilder.append(serializeGraceCapacity(hpLicense.getGraceCapacity()));
				licenseDataAsStringBuilder.append(serializeSubscriptionRenewalPeriod(hpLicense.getSubscriptionRenewalPeriod()));
			} else {
				throw new IllegalArgumentException(messages.format(Result.insert("", 88),
																	  CoreHPLicenseType.class.getSimpleName()));
			}
			return licenseDataAsStringBuilder.toString();
		
		} catch (HPLicenseAsymmetricSignatureCalculatorException e) {
			// Returns null when the unchecked calculator exception escapes a helper; the caller
			// then calls getBytes on that result.
			return null;
		}

	} 
	
	/**
	 * Produces an empty string when ltu is null or its value is null or empty; otherwise a prefix,
	 * the value, a separator and the encrypted flag, e.g. value "A" with flag false gives prefix +
	 * "A" + separator + "false".
	 */
	private final String serializeLtu(CoreHPLicenseType.Ltu ltu) {
		try {
					
			String ltuAsString = "";
			if(ltu != null) {

				ltuAsString = valueOrEmpty(ltu.getValue());
				if(!ltuAsString.isEmpty()){
					
					ltuAsString = Result.insert("", 40) + ltuAsString + Result.insert("", 34) + ltu.isContentEncrypted() + "";
					
				}
				
			}
			return ltuAsString;

		} catch (HPLicenseAsymmetricSignatureCalculatorException e) {
			return null;
		}
	}
	
	/**
	 * Starts from the version value and, when that is non-empty, appends a label, the builder's
	 * current content, another label and the encrypted flag.
	 */
	private final String serializeLicenseVersion(
			CoreHPLicenseType.LicenseVersion licenseVersion) {
		
		try {
			
			StringBuilder licenseVersionSB = new StringBuilder();
			if(licenseVersion != null) {
				
					licenseVersionSB.append(valueOrEmpty(licenseVersion.getValue()));
					String licenseVersionSBAsString = licenseVersionSB.toString();
					if(!licenseVersionSBAsString.isEmpty()) {
						// Appending licenseVersionSB to itself copies the text already held at
						// that moment, so the value appears twice in the result.
						licenseVersionSB.append(Result.insert("", 95)).
										 append(licenseVersionSB).
										 append(Result.insert("", 19)).
										 append(licenseVersion.isContentEncrypted()).
										 append("");
					}
			}
			
			return licenseVersionSB.toString();
		
		} catch (HPLicenseAsymmetricSignatureCalculatorException e) {
			return null;
		}

	}

	/**
	 * Maps null and empty to an empty string; any other value gets a prefix from Result.insert.
	 */
	private final String wrapValue(String strVal) {
		
		try {
			
			strVal = valueOrEmpty(strVal);
			
			return ((strVal == null || strVal.isEmpty()) ? strVal : Result.insert("", 126) + strVal + "");
		
		} catch (HPLicenseAsymmetricSignatureCalculatorException e) {
			return null;
		}

	}


	/**
	 * An absent or empty license ID adds nothing; otherwise it gets its own prefix.
	 */
	private final String encodeLicenseId(String licenseID) {

		String licenseIDAsString = valueOrEmpty(licenseID);
		
		if(!licenseIDAsString.isEmpty()) {
			licenseIDAsString = Result.insert("", 4) + licenseIDAsString + "";
		}
		return licenseIDAsString;
	}

	/**
	 * Same rule as encodeLicenseId, with a different prefix.
	 */
	private final String encodeProductInfo(String productInfo) {
		
		String productInfoAsString = valueOrEmpty(productInfo);
		
		if(!productInfoAsString.isEmpty()) {
			productInfoAsString = Result.insert("", 100) + productInfoAsString + "";
		}
		return productInfoAsString;
	}

	/**
	 * getValue is concatenated directly without valueOrEmpty, so a null value renders as the text
	 * "null" by Java string concatenation.
	 */
	private final String serializeCreation(CoreHPLicenseType.Creation creation) {

		String creationAsString = "";
		
		if(creation != null) {
			creationAsString = Result.insert("", 108) + creation.getValue() +
						       Result.insert("", 35) + creation.isContentEncrypted() + "";
		}
		return creationAsString;
	}

	/**
	 * The label placed before the value and the one placed before the encrypted flag come from the
	 * same Result.insert index.
	 */
	private final String serializeActivation(
			CoreHPLicenseType.Activation activationVal) {

		String activationAsString = "";
		
		if(activationVal != null) {
			activationAsString = Result.insert("", 57) + activationVal.getValue() +
					Result.insert("", 57) + activationVal.isContentEncrypted() + "";
		}

		return activationAsString;
	}
	
	/**
	 * Produces output only when both the validity object and its value are non-null; a null value
	 * drops the whole section, flags included.
	 */
	private final String serializeValidity(
			CoreHPLicenseType.Validity validityVal) {

		StringBuilder validityAsStringSB = new StringBuilder();
		
		if(validityVal != null) {
			
			String validityAsString = validityVal.getValue();
			
			if(validityAsString != null) {
				validityAsStringSB.append(Result.insert("", 92)).
								   append(validityAsString).
								   append(Result.insert("", 124));
				
				// The instant-on-first-use Boolean is written only when set, so a null flag and an
				// absent flag give the same text.
				if(validityVal.isInstantOnActivationOnFirstUse() != null) {
					validityAsStringSB.append(validityVal.isInstantOnActivationOnFirstUse().toString());	
				}
				
				validityAsStringSB.append(Result.insert("", 38) +
						  validityVal.isContentEncrypted() + "");
			}
		}

		return validityAsStringSB.toString();
	}
	
	/**
	 * Writes value, unit and encrypted flag between labels; getUnit() must be non-null because
	 * value() is called on it directly.
	 */
	private final String serializeSubscriptionRenewalPeriod(
			CoreHPLicenseType.SubscriptionRenewalPeriod subscriptionRenewalPeriodVal) {

		StringBuilder subscriptionRenewalStrSB = new StringBuilder();
		
		if(subscriptionRenewalPeriodVal != null) {
			subscriptionRenewalStrSB.append(Result.insert("", 125)).
									 append(subscriptionRenewalPeriodVal.getValue()).
									 append(Result.insert("", 58)).
									 append(valueOrEmpty(subscriptionRenewalPeriodVal.getUnit().value())).
									 append(Result.insert("", 126)).
									 append(subscriptionRenewalPeriodVal.isContentEncrypted()).
									 append("");
		}

		return subscriptionRenewalStrSB.toString();
	}


	/**
	 * Writes value, type and encrypted flag with their labels; a null or empty type becomes an
	 * empty string, while the value is appended as returned.
	 */
	private final String serializeGraceCapacity(
			CoreHPLicenseType.GraceCapacity graceCapacityVal) {
		
		StringBuilder graceCapacityStrSB = new StringBuilder();
		
		if(graceCapacityVal != null) {
			graceCapacityStrSB.append(Result.insert("", 110)).
							   append(graceCapacityVal.getValue()).
							   append(Result.insert("", 116)).
							   append(valueOrEmpty(graceCapacityVal.getType())).
							   append(Result.insert("", 28)).
							   append(graceCapacityVal.isContentEncrypted()).
							   append("");
		}

		return graceCapacityStrSB.toString();
	}


	/**
	 * Same layout as serializeGraceCapacity, with different labels.
	 */
	private final String serializeGracePeriod(
			CoreHPLicenseType.GracePeriod gracePeriodVal) {

		StringBuilder gracePeriodStrSB = new StringBuilder();
		
		if(gracePeriodVal != null) {
			gracePeriodStrSB.append(Result.insert("", 55)).
							 append(gracePeriodVal.getValue()).
							 append(Result.insert("", 28)).
							 append(valueOrEmpty(gracePeriodVal.getType())).
							 append(Result.insert("", 22)).
							 append(gracePeriodVal.isContentEncrypted()).
							 append("");
		}

		return gracePeriodStrSB.toString();
	}


	/**
	 * An attribute list that is present, even with no attributes, still yields the outer labels
	 * and the encrypted flag; only a null list yields an empty string.
	 */
	private final String serializeAttributeList(
			CoreHPLicenseType.AttributeList attributeListVal) {

		try {
			
			StringBuilder sbAttributeList = new StringBuilder();
	
			if(attributeListVal != null) {
				int attributeCt = 0;
				StringBuilder sbAttribute = new StringBuilder();
				for (CoreHPLicenseType.AttributeList.Attribute attributeElt : attributeListVal.getAttribute()) {
	
					// The separator appended between attributes is the empty string, so
					// consecutive attribute entries are written back to back.
					if(attributeCt > 0) {
						sbAttribute.append("");
					}
	
					StringBuilder sbAttributeValue = new StringBuilder();
					int attributeValueCt = 0;
					// Attributes whose value list is null add nothing, though they still count
					// toward attributeCt.
					if(attributeElt.getValueList() != null) {
						
						for( String attributeValueElt : attributeElt.getValueList().getValue()) {
		
							if(attributeValueCt > 0) {
								sbAttribute.append("");
							}
							// Values are concatenated in list order; for values "x" and "y" the
							// value text is "xy".
							sbAttributeValue.append(valueOrEmpty(attributeValueElt));
							attributeValueCt++;
						}
	
						String sbAttributeValueAsString = valueOrEmpty(sbAttributeValue.toString());
					
						sbAttribute. append(Result.insert("", 33)).
									 append(valueOrEmpty(attributeElt.getName())).
									 append(Result.insert("", 17)).
									 append(sbAttributeValueAsString + "");
					}
					attributeCt++;
				}
		
				// Wraps all attribute entries in the list's labels and ends with the list's own
				// encrypted flag.
				sbAttributeList.append(Result.insert("", 19)).
								append(sbAttribute.toString()).
								append(Result.insert("", 74)).
								append(attributeListVal.isContentEncrypted()).
								append("");
				
			}
	
			return sbAttributeList.toString();
		
		} catch (HPLicenseAsymmetricSignatureCalculatorException e) {
			return null;
		}
	}

	/**
	 * Builds six sub-lists (location, lock, machine type, supported OS, overrides, depends-on) and
	 * always joins all six with their labels when constraints exist, so an absent sub-list still
	 * leaves its labels and a false flag.
	 */
	private final String serializeConstraints(CoreHPLicenseType.Constraints constraintsVal) {

		int constraintCt;
		StringBuilder sbConstraint = new StringBuilder();

		if(constraintsVal != null) {
			
			boolean locationListContentEncrypted = false;
			StringBuilder sbLocationList = new StringBuilder();
			if(constraintsVal.getLocationList() != null) {
				
				constraintCt = 0;
				
				CoreHPLicenseType.Constraints.LocationList locationList	= constraintsVal.getLocationList();
				for(CoreHPLicenseType.Constraints.LocationList.Location locationListElt :	locationList.getLocation()) {
					
					// Null entries are skipped in the first four sub-lists; the overrides and
					// depends-on loops pass nulls to valueOrEmpty, which turns them into empty
					// strings.
					if (locationListElt != null) {
						if(constraintCt > 0) {
							sbLocationList.append("");
						}
						
						// The entry type must be non-null since value() is called on it; type and
						// value are joined with an empty separator.
						sbLocationList.append(valueOrEmpty(locationListElt.getType().value())).
									   append("").
									   append(valueOrEmpty(locationListElt.getValue()));
						
						constraintCt++;
		
					
					}
				}
				// Each encrypted flag keeps its default of false unless the matching list exists.
				locationListContentEncrypted = locationList.isContentEncrypted();
			}
			
			boolean lockContentEncrypted = false;
			StringBuilder sbLock = new StringBuilder();
			if(constraintsVal.getLockList() != null) {
				
				constraintCt = 0;
				
				CoreHPLicenseType.Constraints.LockList lockList	= constraintsVal.getLockList();
				for(CoreHPLicenseType.Constraints.LockList.Lock lockListElt :	lockList.getLock()) {
					
					if (lockListElt != null) {
						if(constraintCt > 0) {
							sbLock.append("");
						}
						
						sbLock.append(valueOrEmpty(lockListElt.getType().value())).
									   append("").
									   append(valueOrEmpty(lockListElt.getValue()));
						
						constraintCt++;
		
					
					}
				}
				lockContentEncrypted = lockList.isContentEncrypted();
			}
			
			
			boolean machineTypeListEncrypted = false;
			StringBuilder sbMachineType = new StringBuilder();
			if(constraintsVal.getMachineTypeList() != null) {
				
				constraintCt = 0;
				
				CoreHPLicenseType.Constraints.MachineTypeList machineTypeList	= constraintsVal.getMachineTypeList();
				for(CoreHPLicenseType.Constraints.MachineTypeList.MachineType machineTypeListElt :	machineTypeList.getMachineType()) {
					
					if (machineTypeListElt != null) {
						if(constraintCt > 0) {
							sbMachineType.append("");
						}
						
						// Machine types use getAccess() in place of a type, with the same non-null
						// requirement.
						sbMachineType.append(valueOrEmpty(machineTypeListElt.getAccess().value())).
									   append("").
									   append(valueOrEmpty(machineTypeListElt.getValue()));
						
						constraintCt++;
		
					
					}
				}
				machineTypeListEncrypted = machineTypeList.isContentEncrypted();
			}
			
			boolean supportedOSListEncrypted = false;
			StringBuilder sbSupportedOS = new StringBuilder();
			if(constraintsVal.getSupportedOSList() != null) {
				
				constraintCt = 0;
				
				CoreHPLicenseType.Constraints.SupportedOSList supportedOSList	= constraintsVal.getSupportedOSList();
				for( String supportedOSListElt :	supportedOSList.getSupportedOS()) {
					
					if (supportedOSListElt != null) {
						if(constraintCt > 0) {
							sbSupportedOS.append("");
						}
						
						sbSupportedOS.append(valueOrEmpty(supportedOSListElt));
						
						constraintCt++;
		
					
					}
				}
				supportedOSListEncrypted = supportedOSList.isContentEncrypted();
			}
			
			boolean overridesContentEncrypted = false;
			StringBuilder sbOverrides = new StringBuilder();
			if(constraintsVal.getOverrides() != null) {
				
				constraintCt = 0;
				
				CoreHPLicenseType.Constraints.Overrides overrides	= constraintsVal.getOverrides();
				for( String overridesElt :	overrides.getLicenseID()) {
					
					if(constraintCt > 0) {
						sbOverrides.append("");
					}
					
					sbOverrides.append(valueOrEmpty(overridesElt));
					
					constraintCt++;
		
					
					
				}
				overridesContentEncrypted = overrides.isContentEncrypted();
			}
			
			
			boolean dependsOnContentEncrypted = false;
			StringBuilder sbDependsOn = new StringBuilder();
			if(constraintsVal.getDependsOn() != null) {
				
				constraintCt = 0;
				
				CoreHPLicenseType.Constraints.DependsOn dependsOn	= constraintsVal.getDependsOn();
				for( String dependsOnElt :	dependsOn.getLicenseID()) {
					
					if(constraintCt > 0) {
						sbDependsOn.append("");
					}
					
					sbDependsOn.append(valueOrEmpty(dependsOnElt));
					
					constraintCt++;
		
					
					
				}
				dependsOnContentEncrypted = dependsOn.isContentEncrypted();
			}
			
			// The lock flag is concatenated with the next label before being appended, which
			// produces the same text as two separate appends.
			sbConstraint.append(Result.insert("", 113)).
						 append(sbLocationList.toString()).
						 append(Result.insert("", 90)).
						 append(locationListContentEncrypted).
						 append(Result.insert("", 36)).
						 append(sbLock.toString()).
						 append(Result.insert("", 103)).
						 append(lockContentEncrypted + Result.insert("", 93)).
						 append(sbMachineType.toString()).
						 append(Result.insert("", 20)).
						 append(machineTypeListEncrypted).
						 append(Result.insert("", 1)).
						 append(sbSupportedOS.toString()).
						 append(Result.insert("", 11)).
						 append(supportedOSListEncrypted).
						 append(Result.insert("", 95)).
						 append(sbOverrides.toString()).
						 append(Result.insert("", 88)).
						 append(overridesContentEncrypted).
						 append(Result.insert("", 77)).
						 append(sbDependsOn.toString()).
						 append(Result.insert("", 35)).
					     append(dependsOnContentEncrypted).
						 append("");
		
		}

		return sbConstraint.toString();

	}


	
	/**
	 * Writes the expiration value, the value of its type and the encrypted flag; getType() must be
	 * non-null.
	 */
	private final String serializeExpiration(
			CoreHPLicenseType.Expiration expirationVal) {

		StringBuilder expirationStrSB = new StringBuilder();
		if(expirationVal != null) {
			
			expirationStrSB.append(Result.insert("", 87)).
							append(valueOrEmpty(expirationVal.getValue())).
							append(Result.insert("", 51)).
							append(valueOrEmpty(expirationVal.getType().value())).
							append(Result.insert("", 50)).
							append(expirationVal.isContentEncrypted()).
							append("");
		}
		return expirationStrSB.toString();
	}
	
	/**
	 * Writes capacity value, unit of measure and encrypted flag; the value is appended as
	 * returned, the unit goes through valueOrEmpty.
	 */
	private final String serializeCapacity(CoreHPLicenseType.Capacity capacityVal) {
		
		StringBuilder capacityStrSB = new StringBuilder();
		if(capacityVal != null) {
			
			capacityStrSB.append(Result.insert("", 70)).
						  append(capacityVal.getValue()).
						  append(Result.insert("", 30)).
						  append(valueOrEmpty(capacityVal.getUom())).
						  append(Result.insert("", 62)).
						  append(capacityVal.isContentEncrypted()).
						  append("");

		}

		return capacityStrSB.toString();
	}
	
	/**
	 * Normalizes both null and empty to "", so callers can test isEmpty without a null check;
	 * valueOrEmpty(null) returns "".
	 */
	private final String valueOrEmpty(final String value) {
		
		return (((value == null) || value.isEmpty()) ? "" : value);
		
	}
	
	/**
	 * Writes five origin fields in a fixed order, each through valueOrEmpty, followed by the
	 * encrypted flag.
	 */
	private final String serializeOrigin(CoreHPLicenseType.Origin originVal) {
		
		StringBuilder originStrSB = new StringBuilder();
		if(originVal != null) {
			
			originStrSB.append(Result.insert("", 7)).
						append(valueOrEmpty(originVal.getSystem())).
						append(Result.insert("", 109)).
						append(valueOrEmpty(originVal.getUser())).
						append(Result.insert("", 123)).
						append(valueOrEmpty(originVal.getPurpose())).
						append(Result.insert("", 32)).
						append(valueOrEmpty(originVal.getOrderID())).
						append(Result.insert("", 17)).
						append(valueOrEmpty(originVal.getSAID())).
						append(Result.insert("", 7)).
						append(originVal.isContentEncrypted()).
						append("");
		}

		return originStrSB.toString();
		
	}

	@SuppressWarnings("unused")
	private final boolean verifySignature(byte[] signature, byte[] message) throws CertificateException,
																		InvalidKeyException,
																		IllegalArgumentException,
																		NoSuchAlgorithmException,
																		SignatureException {
		try {
			boolean result = false;
			// The key comes from PublicKeyCacheManager under the name stored by the keyName
			// overload of verify.
			PublicKey key = PublicKeyCacheManager.getPublicKey(keyName);
			// Delegates to the shared static HPAsymmetricSignature; the unchecked calculator
			// exception is turned into false instead of propagating.
			result = this.signature.verify(key, signature, message);
			return result;
		} catch (HPLicenseAsymmetricSignatureCalculatorException e) {
			return false;
		}
	}

	/**
	 * Same steps as the key-name overload, but uses the given PublicKey directly and leaves the
	 * keyName field unchanged.
	 */
	public boolean verify(CoreHPLicenseType hpLicense, String base64Signature,
			PublicKey key) throws CryptoException {
		try {
			// The charset name here comes from a different Result.insert index than the one used
			// in the key-name overload.
			byte[] message = serialize(hpLicense).getBytes(Result.insert("", 36));
			byte[] hpLicenseSignature = Base64.base64ToByteArray(base64Signature);
			return verifySignature(hpLicenseSignature, message, key);
		} catch (GeneralSecurityException e) {
			String errorMessage = messages.getString(Result.insert("", 106)) + Result.insert("", 109) + messages.getString(Result.insert("", 87));
			throw new CryptoKeyException(7006, errorMessage);
		} catch (UnsupportedEncodingException e) {
			String errorMessage = messages.getString(Result.insert("", 41)) + Result.insert("", 106) + messages.getString(Result.insert("", 30));
			throw new CryptoKeyException(errorMessage);
		}
	}
	
	/**
	 * Same check as the two-argument form, without a cache lookup, so it does not depend on the
	 * keyName field.
	 */
	@SuppressWarnings("unused")
	private final boolean verifySignature(byte[] signature, byte[] message, 
			PublicKey key) throws CertificateException,
			InvalidKeyException,
			IllegalArgumentException,
			NoSuchAlgorithmException,
			SignatureException {
		try {
			boolean result = false;
			result = this.signature.verify(key, signature, message);
			return result;
		} catch (HPLicenseAsymmetricSignatureCalculatorException e) {
			return false;
		}
	}
}
