/*
 * Converts an HP license, already parsed into an HPLicenseType, into a core License after checking
 * its signature. decryptLicense is the public entry point: it validates the description and
 * signature, verifies the signature against the supplied public key, stores the license and secret
 * key in instance fields, and then calls buildLicense. buildLicense reads each section, decrypting
 * content marked as encrypted through decryptField, and converts dates and durations to epoch
 * seconds. It hands origin, constraints and attributes to three helpers that read the same stored
 * license. Instances keep per-call state in fields, so one instance should not serve concurrent
 * calls.
 */
package com.hp.autopassj.services.crypto;

import com.hp.autopassj.common.util.StringUtils;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.core.hplicense.CoreHPLicenseType;
import com.hp.autopassj.core.hplicense.ExpirationValueType;
import com.hp.autopassj.core.hplicense.HPLicenseType;
import com.hp.autopassj.core.hplicense.ValidityType;
import com.hp.autopassj.core.license.License;
import com.hp.autopassj.exception.crypto.CryptoException;

import java.io.StringWriter;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

import javax.crypto.SecretKey;

import unnamed.CryptoKeyException;
import unnamed.CryptoTimeoutException;
import unnamed.CryptoVerificationException;
import unnamed.LocalizedMessages;
import unnamed.MessageBundles;

/**
 * Holds per-call state, so decryptLicense must run first; it sets the license and secret key that
 * buildLicense and decryptField read.
 */
public class HPLicenseCrypto {
    /**
     * Set by decryptLicense and read by buildLicense and applyOrigin, so it always refers to the
     * license currently being converted.
     */
    private HPLicenseType licenseType = null;
    /**
     * The decryptor and signature calculator are static and are created once when the class loads,
     * so every instance shares them.
     */
    private static HPLicenseSymmetricDecryptor symmetricDecryptor = null;
    private static HPLicenseAsymmetricSignatureCalculator signatureCalculator = null;
    private String keyId = null;
    private String productId = null;
    private PublicKey publicKey = null;
    /**
     * Stored by decryptLicense just before buildLicense runs; when it is null, decryptField uses
     * the decryptor's keyless decrypt instead.
     */
    private SecretKey secretKey = null;
    private String licenseData = null;

    private static final Package classPackage;
    /**
     * Localized error texts for the exceptions below, looked up through the bundle registered for
     * this class's package.
     */
    private static final LocalizedMessages messageBundle;

    static {
        classPackage = HPLicenseCrypto.class.getPackage();
        symmetricDecryptor = null;
        signatureCalculator = null;
        messageBundle = MessageBundles.forPackage(classPackage);
        // If constructing either helper throws HPLicenseCryptoException, the exception is
        // swallowed and the helper keeps the null assigned above.
        try {
            symmetricDecryptor = new HPLicenseSymmetricDecryptor();
            signatureCalculator = new HPLicenseAsymmetricSignatureCalculator();
        } catch (HPLicenseCryptoException ie) {
            // the helpers stay unset when they cannot be created
        }
    }

    public HPLicenseCrypto() {
    }

    /**
     * Decrypts one field with the stored secret key when one was supplied, otherwise with the
     * decryptor's own decrypt; a decryption failure returns null instead of throwing, so callers
     * see null as the field value.
     */
    private final String decryptField(String field) throws CryptoException {
        String data = null;
        try {
            if (this.secretKey != null)
                data = symmetricDecryptor.decryptData(field, this.secretKey);
            else
                data = symmetricDecryptor.decrypt(field);
        } catch (HPLicenseCryptoException ie) {
            // a field that cannot be decrypted yields null
        }
        return data;
    }

    /**
     * Builds the License from the stored licenseType, decrypting every section flagged as
     * encrypted; isNonProduction is passed on to applyOrigin only.
     */
    private final License buildLicense(boolean isNonProduction) throws CryptoKeyException {//transform HPLicenseType to com.hp.autopassj.core.license.License
        License license = null;
        String strVal = "";
        try {
            license = new License();

            // Product info is always decrypted and must hold exactly four tokens: feature ID,
            // feature version, product number and product version, in that order.
            strVal = decryptField(licenseType.getProductInfo());
            StringTokenizer st = new StringTokenizer(strVal, "");
            if (st.countTokens() != 4)
                    throw new CryptoKeyException(1006, messageBundle.getString(Result.insert("", 23)));

            // The feature ID must parse as an int; the other three tokens are trimmed and set only
            // when they are non-empty.
            license.setFeatureID(Integer.parseInt(st.nextToken().trim()));
            strVal = st.nextToken().trim();
            if (strVal.length() > 0) license.setFeatureVersion(strVal);
            strVal = st.nextToken().trim();
            if (strVal.length() > 0) license.setProductNumber(strVal);
            strVal = st.nextToken().trim();
            if (strVal.length() > 0) license.setProductVersion(strVal);

            // Each optional section follows the same pattern: skip it if absent, decrypt its value
            // if its content-encrypted flag is set, otherwise take the value as is.
            if (licenseType.getLicenseVersion() != null) {
                if (licenseType.getLicenseVersion().isContentEncrypted())
                    strVal = decryptField(licenseType.getLicenseVersion().getValue());
                else
                    strVal = licenseType.getLicenseVersion().getValue();

                license.setlicenseVersion(strVal);
            }
            license.setLicenseID(licenseType.getLicenseID());
            if (licenseType.getLtu() != null) {
                if (licenseType.getLtu().isContentEncrypted())
                    strVal = decryptField(licenseType.getLtu().getValue());
                else
                    strVal = licenseType.getLtu().getValue();

                // A null or non-numeric LTU value makes Long.valueOf throw, which the outer catch
                // turns into error 1006.
                license.setLTU(Long.valueOf(strVal));
            }

            // One date pattern serves the creation, activation and expiry dates.
            SimpleDateFormat format = new SimpleDateFormat(Result.insert("", 18));
            // The calendar is reused for the creation and activation dates; each setTime replaces
            // the earlier value.
            GregorianCalendar gc = new GregorianCalendar();
            long timeInMillis = 0;
            if (licenseType.getCreation() != null) {
            	if (licenseType.getCreation().isContentEncrypted()) {
                    strVal = decryptField(licenseType.getCreation().getValue());
            	}else {
                    strVal = licenseType.getCreation().getValue();
            	}

            	gc.setTime(format.parse(strVal));
                timeInMillis = gc.getTimeInMillis();
                // Times are stored in whole seconds, for example 1,700,000,000,123 ms becomes
                // 1,700,000,000.
                license.setCreatedTime(timeInMillis / 1000);
            }
            if (licenseType.getActivation() != null) {
            	if (licenseType.getActivation().isContentEncrypted()) {
                    strVal = decryptField(licenseType.getActivation().getValue());
            	} else {
                    strVal = licenseType.getActivation().getValue();
            	}
            	gc.setTime(format.parse(strVal));
                timeInMillis = gc.getTimeInMillis();
                license.setExtStartDate(timeInMillis / 1000);
            }

            // Capacity fills both capacity and actual capacity with the same number; its unit of
            // measure is decrypted only when it is non-blank and the capacity is encrypted.
            if(this.licenseType.getCapacity() != null) {
                CoreHPLicenseType.Capacity capacity = this.licenseType.getCapacity();
                strVal = capacity.getValue();
                String uom = this.licenseType.getCapacity().getUom();
                if(capacity.isContentEncrypted()) {
                    strVal = decryptField(strVal);
                    if(!StringUtils.isNullOrWhitespace(uom)) {
                        uom = decryptField(uom);
                    }
                }

                long cap = Long.valueOf(strVal);
                license.setCapacity(cap);
                license.setActualCapacity(cap);
                license.setUom(uom);
            }

            // Validity and expiry strings are resolved before the switch, because the validity
            // case for instant-on also needs the expiry value.
            String strExpiry = null;
            String validityType = null;
            if (licenseType.getValidity() != null) {
            	if (licenseType.getValidity().isContentEncrypted()) {
            		validityType = decryptField(licenseType.getValidity().getValue());
            	} else {
            		validityType = licenseType.getValidity().getValue();
            	}
            }

            if (licenseType.getExpiration() != null) {
            	if (licenseType.getExpiration().isContentEncrypted()) {
                    strExpiry = decryptField(licenseType.getExpiration().getValue());
            	} else {
                    strExpiry = licenseType.getExpiration().getValue();
            	}
            }

            // Maps validity to a password type: permanent 1, temporary 2, evaluation 3, instant-on
            // 0; any other value leaves the type unset.
            switch(ValidityType.fromValue(validityType)) {
                case TEMPORARY:
                    license.setPasswordType(2);
                    break;

                case EVALUATION:
                    license.setPasswordType(3);
                    break;

                case PERMANENT:
                    license.setPasswordType(1);
                    break;

                case INSTANT_ON:
                    license.setPasswordType(0);
                    // Instant-on also copies the activate-on-first-use flag, and copies the expiry
                    // as an integer duration only when the expiration type is days.
                    license.setBIOStartFlag(licenseType.getValidity().isInstantOnActivationOnFirstUse());
                    if (licenseType.getExpiration().getType() == ExpirationValueType.COM_HP_LICENSE_EXPIRATION_VALUE_TYPE_DURATION_DAYS) {
                        license.setIODuration(Integer.parseInt(strExpiry));
                    }
                    break;
                default:
                    break;
            }
            
            // Because && binds tighter than ||, the fixed expiry value 900703 is used either for a
            // permanent license whose expiry string matches the fixed marker, or for any
            // instant-on license.
            if (strExpiry.equalsIgnoreCase(Result.insert("", 96)) && validityType.equalsIgnoreCase(ValidityType.PERMANENT.value()) || validityType.equalsIgnoreCase(ValidityType.INSTANT_ON.value())) {
            	license.setExtExpiryDate(900703);
            }else {
                // All other licenses derive the expiry from the expiration type: an absolute date,
                // or a number of days, months or years added to the activation start date.
                switch (licenseType.getExpiration().getType()) {
                    case COM_HP_LICENSE_EXPIRATION_VALUE_TYPE_DATE:
                        // An absolute date is parsed with the shared pattern and stored in
                        // seconds, like the creation date.
                        Date date = format.parse(strExpiry);
                        GregorianCalendar gc1 = new GregorianCalendar();
	                gc1.setTime(date);
                        license.setExtExpiryDate(gc1.getTimeInMillis() / 1000);
                        break;
                    // Day durations add a fixed number of milliseconds to the start date and also
                    // record the day count on the license.
                    case COM_HP_LICENSE_EXPIRATION_VALUE_TYPE_DURATION_DAYS:
                        int days = Integer.parseInt(strExpiry);
                        license.setDays(days);
                        date = new Date((license.getExtStartDate() * 1000));
                        Calendar c = Calendar.getInstance();
                        // The 24L keeps the product in long arithmetic; for 30 days it is
                        // 2,592,000,000 ms, which would overflow an int, and with a start of 0 the
                        // expiry becomes 2,592,000 seconds.
                        c.setTimeInMillis(date.getTime() + (days * 24L * 60 * 60 * 1000));
                        gc1 = new GregorianCalendar();
	                gc1.setTime(c.getTime());
                        license.setExtExpiryDate(gc1.getTimeInMillis() / 1000);
                        break;
                    // Month and year durations use Calendar.add, which keeps calendar lengths; for
                    // example, January 31 plus one month gives the last day of February.
                    case COM_HP_LICENSE_EXPIRATION_VALUE_TYPE_DURATION_MONTHS:
                        int months = Integer.parseInt(strExpiry);
                        license.setMonths(months);
                        date = new Date((license.getExtStartDate() * 1000));
                        c = Calendar.getInstance();
                        c.setTimeInMillis(date.getTime());
                        c.add(Calendar.MONTH, months);
                        gc1 = new GregorianCalendar();
	                gc1.setTime(c.getTime());
                        license.setExtExpiryDate(gc1.getTimeInMillis() / 1000);
                        break;
                    case COM_HP_LICENSE_EXPIRATION_VALUE_TYPE_DURATION_YEARS:
                        int years = Integer.parseInt(strExpiry);
                        license.setYears(years);
                        date = new Date((license.getExtStartDate() * 1000));
                        c = Calendar.getInstance();
                        c.setTimeInMillis(date.getTime());
                        c.add(Calendar.YEAR, years);
                        gc1 = new GregorianCalendar();
	                gc1.setTime(c.getTime());
                        license.setExtExpiryDate(gc1.getTimeInMillis() / 1000);
                        break;
                    default:
                        break;
                }
            }

            // Origin, constraints and attributes are applied after the expiry is set; each helper
            // returns without changes when its section is absent.
            applyOrigin(licenseType, license, isNonProduction);
            applyConstraints(licenseType, license);
            applyAttributes(licenseType, license);

            // Grace period, grace capacity and renewal period are set only when the resolved value
            // is non-blank, and their type or unit is copied along with them.
            if (licenseType.getGracePeriod() != null) {
            	if (licenseType.getGracePeriod().isContentEncrypted()) {
                    strVal = decryptField(licenseType.getGracePeriod().getValue());
            	} else {
                    strVal = licenseType.getGracePeriod().getValue();
            	}

            	if (!StringUtils.isNullOrWhitespace(strVal)) {
                    license.setGracePeriod(Long.valueOf(strVal));
                    license.setGracePeriodType(licenseType.getGracePeriod().getType());
            	}
            }
            if (licenseType.getGraceCapacity() != null) {
            	if (licenseType.getGraceCapacity().isContentEncrypted()) {
                    strVal = decryptField(licenseType.getGraceCapacity().getValue());
            	} else {
                    strVal = licenseType.getGraceCapacity().getValue();
            	}

            	if (!StringUtils.isNullOrWhitespace(strVal)) {
                    license.setGraceCapacity(Long.valueOf(strVal));
                    license.setGraceCapacityType(licenseType.getGraceCapacity().getType());
            	}
            }

            if (licenseType.getSubscriptionRenewalPeriod() != null) {
            	if (licenseType.getSubscriptionRenewalPeriod().isContentEncrypted()) {
                    strVal = decryptField(licenseType.getSubscriptionRenewalPeriod().getValue());
            	} else {
                    strVal = licenseType.getSubscriptionRenewalPeriod().getValue();
            	}

            	if (!StringUtils.isNullOrWhitespace(strVal)) {
                    license.setSubscriptionRenewalPeriod(Integer.valueOf(strVal));
                    // The renewal period unit comes from the unit enum's value string rather than
                    // from a type field.
                    license.setSubscriptionRenewalPeriodType(licenseType.getSubscriptionRenewalPeriod().getUnit().value());
            	}
            }

            /** Set the values of the fields that are based on hard coded or no values.*/
            license.setLicenseFormat(License.LicenseFormat.HPLICENSE); //HP License
            if (licenseType.getDescription() != null) {
                license.setAnnotation(licenseType.getDescription());
            }

            // decryptLicense has already rejected a blank signature, so this length check only
            // guards the copy.
            strVal = licenseType.getSignature();
            if (strVal.length() > 0) {
                license.setSignature(strVal);
            }

            // The license is marshalled back to text and kept on the License as its raw form.
            StringWriter sw = new StringWriter();
            MarshallerFactory.getHPLicenseMarshaller().marshal(licenseType, sw);
            license.setRawLicense(sw.toString());

        } catch (com.hp.autopassj.exception.CryptoAutopassJException aje) {
            // Error details from a CryptoAutopassJException keep their code and custom message;
            // any other exception, including date and number parse failures, becomes error 1006
            // with the original message.
            com.hp.autopassj.exception.CryptoErrorDetails ed = aje.getAutopassJErrorDetails();
            throw new CryptoKeyException(ed.getErrorCode(), ed.getCustomMessage());
        } catch (Exception e) {
            throw new CryptoKeyException(1006, e.getMessage());
        }
        // The license is marked valid only when every step above finished without an exception.
        license.setValid(true);

        return license;
    }

    /**
     * Copies the origin section onto the destination. The values are read from the licenseType
     * field, which buildLicense also passes as source.
     */
    private final void applyOrigin(HPLicenseType source, License destination, boolean isNonProduction) throws CryptoException {
        if(source.getOrigin() != null) {
            String user = null;
            String system = null;
            String OrderID = null;
            String said = null;
            String purpose = null;
            // When encrypted, user and system are always decrypted, while order ID, SAID and
            // purpose are decrypted only when non-blank, so blank values pass through unchanged.
            if(source.getOrigin().isContentEncrypted()) {
                user = decryptField(licenseType.getOrigin().getUser());
                system = decryptField(licenseType.getOrigin().getSystem());

                OrderID = licenseType.getOrigin().getOrderID();
                if (!StringUtils.isNullOrWhitespace(OrderID))
                    OrderID = decryptField(licenseType.getOrigin().getOrderID());

                said = licenseType.getOrigin().getSAID();
                if (!StringUtils.isNullOrWhitespace(said))
                    said = decryptField(licenseType.getOrigin().getSAID());

                purpose = licenseType.getOrigin().getPurpose();
                if(!StringUtils.isNullOrWhitespace(purpose)) {
                    purpose = decryptField(licenseType.getOrigin().getPurpose());
                }
            } else {
                user = licenseType.getOrigin().getUser();
                system = licenseType.getOrigin().getSystem();
                OrderID = licenseType.getOrigin().getOrderID();
                said = licenseType.getOrigin().getSAID();
                purpose = licenseType.getOrigin().getPurpose();
            }

            // Every origin value is set, even a null one, so absent origin fields end up null on
            // the License.
            destination.setOrderID(OrderID);
            destination.setUserName(user);
            if (isNonProduction) {
                destination.setSystem(Result.insert("", 89));
            }
            destination.setSystem(system);
            destination.setSAID(said);
            destination.setPurpose(purpose);
        }
    }

    /**
     * Collects the attribute list into a map from attribute name to its values, decrypting names
     * and values when the list is flagged as encrypted.
     */
    private final void applyAttributes(HPLicenseType source, License destination) throws CryptoException {
        String name = null;

        CoreHPLicenseType.AttributeList attList = source.getAttributeList();
        if(attList != null) {
            // Blank attribute names are skipped. A repeated name replaces the earlier entry, so
            // for two attributes named x only the second one's values survive.
            HashMap<String, List<String>> attributes = new HashMap<>();
            for(CoreHPLicenseType.AttributeList.Attribute attrib : attList.getAttribute()) {
                if(attrib != null && !StringUtils.isNullOrWhitespace(attrib.getName())) {//attribute name and its values are available
                    name = attrib.getName();
                    String attrValue = "";//initialize value to an empty string

                    if(attList.isContentEncrypted()) {
                        name = decryptField(name);
                    }

                    CoreHPLicenseType.AttributeList.Attribute.ValueList attValues = attrib.getValueList();
                    List<String> values = new ArrayList<>();
                    // Blank values are dropped, so an attribute whose values are all blank maps to
                    // an empty list.
                    for(String eValue : attValues.getValue()) {
                        if(!StringUtils.isNullOrWhitespace(eValue)) {
                            attrValue = eValue;
                            if(attList.isContentEncrypted()) {
                                attrValue = decryptField(eValue);
                            }
                            values.add(attrValue);
                        }
                    }
                    attributes.put(name, values);
                }
            }

            // The map is set only when at least one attribute was kept.
            if(attributes.size() > 0) destination.setAttibuteList(attributes);
        }
    }

    /**
     * Copies location, lock, machine-type, supported-OS, override and depends-on constraints; each
     * list's own encrypted flag decides whether its entries are decrypted.
     */
    private final void applyConstraints(HPLicenseType source, License destination) throws CryptoException {
        String value = "";
        // With no constraints section, none of the destination's constraint fields are touched,
        // including the single lock fields set to empty strings further down.
        if(source.getConstraints() == null) {
            //do nothing!
        } else {
            CoreHPLicenseType.Constraints.LocationList locationList = source.getConstraints().getLocationList();
            if(locationList != null) {
                if(locationList.getLocation() != null && locationList.getLocation().size() > 0) {
                    ArrayList<String> continents = new ArrayList<>();
                    ArrayList<String> countries = new ArrayList<>();
                    ArrayList<String> regions = new ArrayList<>();

                    // Null or blank locations are skipped; the rest are sorted by type into
                    // continents, countries and regions, and unknown types are ignored.
                    for(CoreHPLicenseType.Constraints.LocationList.Location loc : locationList.getLocation()) {
                        if(loc == null || StringUtils.isNullOrWhitespace(loc.getValue())) {
                            //do nothing!
                        } else {
                            if(locationList.isContentEncrypted()) {
                                value = decryptField(loc.getValue());
                            } else {
                                value = loc.getValue();
                            }

                            // Lists are set on the destination only when non-empty.
                            switch(loc.getType()) {
                                case COM_HP_LICENSE_LOCATION_TYPE_CONTINENT:
                                    continents.add(value);
                                    break;
                                case COM_HP_LICENSE_LOCATION_TYPE_COUNTRY:
                                    countries.add(value);
                                    break;
                                case COM_HP_LICENSE_LOCATION_TYPE_REGION:
                                    regions.add(value);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    if(continents.size() > 0) destination.setContinents(continents);
                    if(regions.size() > 0) destination.setRegions(regions);
                    if(countries.size() > 0) destination.setCountries(countries);
                }
            }

            CoreHPLicenseType.Constraints.LockList lockList = source.getConstraints().getLockList();
            // Locks are sorted into IP, host, device, cloud and MAC lists. IP, cloud and MAC
            // entries are trimmed before storage, while host and device entries keep their
            // spacing.
            if(lockList != null && lockList.getLock() != null && lockList.getLock().size() > 0) {
                    ArrayList<String> ips = new ArrayList<>();
                    ArrayList<String> hostIDs = new ArrayList<>();
                    ArrayList<String> deviceIDs = new ArrayList<>();
                    ArrayList<String> cloudIDs = new ArrayList<>();
                    ArrayList<String> macAddresses=new ArrayList<>();

                    for(CoreHPLicenseType.Constraints.LockList.Lock lock : lockList.getLock()) {
                        if(lock == null || StringUtils.isNullOrWhitespace(lock.getValue())) {
                            //do nothing!
                        } else {
                            //lock has valid 'type' and 'value'
                            if(lockList.isContentEncrypted()) {
                                value = decryptField(lock.getValue());
                            } else {
                                value = lock.getValue();
                            }

                            switch(lock.getType()) {
                                case COM_HP_LICENSE_LOCK_TYPE_IP_ADDRESS:
                                    ips.add(value.trim());
                                    break;
                                case COM_HP_LICENSE_LOCK_TYPE_DEVICE_ID:
                                    deviceIDs.add(value);
                                    break;
                                case COM_HP_LICENSE_LOCK_TYPE_HOST_NAME:
                                    hostIDs.add(value);
                                    break;
                                case COM_HP_LICENSE_LOCK_TYPE_CLOUD_ID:
                                    cloudIDs.add(value.trim());
                                    break;
                                case COM_HP_LICENSE_LOCK_TYPE_MAC_ADDRESS:
                                	macAddresses.add(value.trim());
                                	break;
                                default:
                                    break;
                            }
                        }
                    }

                    if(ips.size() > 0) {
                        destination.setIpAddresses(ips);
                        if(ips.size() == 1) destination.setIPAddress(ips.get(0).trim());
                        else destination.setIPAddress("");
                    } else {
                        destination.setIPAddress("");
                    }

                    if(hostIDs.size() > 0) {
                        destination.setHostIDs(hostIDs);
                        if(hostIDs.size() == 1) destination.setHostID(hostIDs.get(0).trim());
                        else destination.setHostID("");
                    } else {
                        destination.setHostID("");
                    }

                    if(deviceIDs.size() > 0) {
                        destination.setDeviceIDs(deviceIDs);
                        if(deviceIDs.size() == 1) destination.setDeviceID(deviceIDs.get(0).trim());
                        else destination.setDeviceID("");
                    } else {
                        destination.setDeviceID("");
                    }

                    if(cloudIDs.size() > 0) {
                        destination.setCloudIDs(cloudIDs);
                        if(cloudIDs.size() == 1) destination.setCloudID(cloudIDs.get(0).trim());
                        else destination.setCloudID("");
                    } else {
                        destination.setCloudID("");
                    }

                    destination.setMACAdd("");
                    if(macAddresses.size() > 0) {
                        destination.setMacAdds(macAddresses);
                        if(macAddresses.size() == 1) destination.setMACAdd(macAddresses.get(0).trim());
                        else destination.setMACAdd("");
                    } else {
                        destination.setMACAdd("");
                    }
            } else {
                // A constraints section without usable locks still resets all five single-value
                // lock fields to empty strings.
                destination.setIPAddress("");
                destination.setHostID("");
                destination.setDeviceID("");
                destination.setCloudID("");
                destination.setMACAdd("");
            }

            // Machine types are split into allowed and blocked lists by their access type; other
            // access types are ignored.
            CoreHPLicenseType.Constraints.MachineTypeList mtList = source.getConstraints().getMachineTypeList();
            if(mtList != null) {
                if(mtList.getMachineType() != null && mtList.getMachineType().size() > 0) {
                    ArrayList<String> blocked = new ArrayList<>();
                    ArrayList<String> allowed = new ArrayList<>();

                    for(CoreHPLicenseType.Constraints.MachineTypeList.MachineType mTypes : mtList.getMachineType()) {
                        if(mTypes == null || StringUtils.isNullOrWhitespace(mTypes.getValue())) {
                            //do nothing!
                        } else {
                            if(mtList.isContentEncrypted()) {
                                value = decryptField(mTypes.getValue());
                            } else {
                                value = mTypes.getValue();
                            }

                            switch(mTypes.getAccess()) {
                                case COM_HP_LICENSE_ACCESS_TYPE_ALLOW:
                                    allowed.add(value);
                                    break;
                                case COM_HP_LICENSE_ACCESS_TYPE_BLOCK:
                                    blocked.add(value);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    if(blocked.size() > 0) destination.setMachinesBlocked(blocked);
                    if(allowed.size() > 0) destination.setMachinesAllowed(allowed);
                }
            }

            // Supported OS names skip blank entries and are set only when at least one remains.
            CoreHPLicenseType.Constraints.SupportedOSList supOSList = source.getConstraints().getSupportedOSList();
            if(supOSList != null) {
                if(supOSList.getSupportedOS() != null && supOSList.getSupportedOS().size() > 0) {
                    ArrayList<String> supportedOSArray = new ArrayList<>();

                    for(String eOS : supOSList.getSupportedOS()) {
                        if(!StringUtils.isNullOrWhitespace(eOS)) {
                            String OS = eOS;
                            if(supOSList.isContentEncrypted()) {
                                OS = decryptField(eOS);
                            }
                            supportedOSArray.add(OS);
                        }
                    }

                    if(supportedOSArray.size() > 0) destination.setSupportedOS(supportedOSArray);
                }
            }

            // Override and depends-on license IDs follow the same rule: drop blanks, decrypt when
            // flagged, and set the list only when it is non-empty.
            CoreHPLicenseType.Constraints.Overrides licOverrides = source.getConstraints().getOverrides();
            if(licOverrides != null && licOverrides.getLicenseID() != null && licOverrides.getLicenseID().size() > 0) {
                ArrayList<String> licIDs = new ArrayList<>();
                for(String lId : licOverrides.getLicenseID()) {
                    if(!StringUtils.isNullOrWhitespace(lId)) {
                        String licId = lId;
                        if(licOverrides.isContentEncrypted()) {
                            licId = decryptField(lId);
                        }
                        licIDs.add(licId);
                    }
                }

                if(licIDs.size() > 0) destination.setOverridesLicenseList(licIDs);
            }

            CoreHPLicenseType.Constraints.DependsOn dependLics = source.getConstraints().getDependsOn();
            if(dependLics != null && dependLics.getLicenseID() != null && dependLics.getLicenseID().size() > 0) {
                ArrayList<String> licIDs = new ArrayList<>();
                for(String lId : dependLics.getLicenseID()) {
                    if(!StringUtils.isNullOrWhitespace(lId)) {
                        String licId = lId;
                        if(dependLics.isContentEncrypted()) {
                            licId = decryptField(lId);
                        }
                        licIDs.add(licId);
                    }
                }

                if(licIDs.size() > 0) destination.setDependsOnLicenseList(licIDs);
            }
        }
    }

    /**
     * Verifies the signature of the given license with publicKey, then builds the License using
     * secretKey for field decryption; a null license is rejected with error 7007.
     */
    public License decryptLicense(HPLicenseType hpLicenseType, SecretKey secretKey, PublicKey publicKey) throws CryptoException {
        this.licenseType = hpLicenseType;

        License targetLicense = null;
        if(this.licenseType != null) {

            // A description longer than 512 characters after trimming is rejected with error 8106
            // before any cryptographic work is done.
            if(licenseType.getDescription() != null && licenseType.getDescription().trim().length() > 512) {
                throw new CryptoKeyException(8106, messageBundle.format(Result.insert("", 117), Result.insert("", 107), Result.insert("", 38)));
            }
            boolean isNonProduction = false;
            String signature = licenseType.getSignature();
            // A blank signature fails with error 1010 before verification is attempted.
            if(StringUtils.isNullOrWhitespace(signature)) {
                throw new CryptoKeyException(1010, messageBundle.format(Result.insert("", 84), Result.insert("", 83), Result.insert("", 105)));
            }

            String keyIDStr = null;
            // The key ID string is split and its first element, when non-blank, is taken as the
            // key identifier used for the non-production check.
            String[] entitlementKeyID = licenseType.getKeyID().split("");
            if(!StringUtils.isNullOrWhitespace(entitlementKeyID[0])) {
                keyIDStr = entitlementKeyID[0];
            }

            // Verification runs on the license as parsed; the secret key is stored afterwards, and
            // buildLicense only runs after a successful verification, otherwise error 7006 is
            // thrown.
            boolean isVerified = signatureCalculator.verify(licenseType, signature, publicKey);
            this.secretKey = secretKey;
            if(!isVerified) {
                throw new CryptoVerificationException(7006, messageBundle.getString(Result.insert("", 43)));
            }

            // The license counts as non-production when the trimmed key identifier equals the
            // non-production ID from PublicKeyCacheManager.
            if(keyIDStr != null &&  keyIDStr.trim().equals(PublicKeyCacheManager.getNonProductionID().trim()))
                isNonProduction = true;
            targetLicense = buildLicense(isNonProduction);
        } else {
            throw new CryptoTimeoutException(7007, messageBundle.getString(Result.insert("", 46)));
        }

        return targetLicense;
    }
}
