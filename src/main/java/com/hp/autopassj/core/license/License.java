/*
 * Carries one decoded licence as plain fields: identity, feature and product data, dates,
 * capacities, grace and renewal terms, origin, and the location, lock, machine, OS and dependency
 * lists. Fields are filled through setters or copied by the copy constructor. Only the capacities,
 * the ext dates and the licence ID have getters here, so subclasses read the protected fields
 * directly. decrypt() has an empty body in this class, so calling it on a plain License changes
 * nothing.
 */
package com.hp.autopassj.core.license;

import com.hp.autopassj.exception.license.InvalidLicenseException;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A licence as the crypto classes decode it; TrackerLicense and the server licences extend it.
 */
public class License implements Serializable, Cloneable {

	/**
	 * A fixed serialization id. While it is declared, Java does not derive the id from the fields,
	 * so it must be changed by hand after any incompatible field change.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The format a licence was decoded from.
	 */
	public enum LicenseFormat {
		OVKEY4,
		HPLICENSE
	}

	/**
	 * Subclasses read and write the protected fields below directly; the private fields from
	 * capacity onward are reachable only through this class's methods.
	 */
	protected int licenseCategory;
	protected String encryptedLicense;
	/**
	 * Starts false, and the copy constructor carries it over.
	 */
	protected boolean isDecrypted = false;
	protected int licenseType;
	protected int licenseSubtype;
	/**
	 * Held as text even though setFeatureID takes an int.
	 */
	protected String featureId;
	protected String featureVersion;
	protected String featureDescription;
	protected int licenseCapacity;
	// the ext start and expiry dates, in seconds
	protected long startDate;
	protected long expiryDate;
	/**
	 * Filled by setCreatedTime.
	 */
	protected long issueDate;
	protected String lockingCode;
	protected String productId;
	protected String productVersion;
	protected String productName;
	protected String productDescription;
	/**
	 * Filled by setOrderID.
	 */
	protected String orderNumber;
	protected String controlTimeSign;
	protected String licenseRef;

	/**
	 * Capacities are stored as longs. The int getters narrow them, while the Long getters return
	 * them whole.
	 */
	private long capacity;
	private long actualCapacity;
	private long lockedCapacity;
	private String licenseID;
	private String rawLicense;
	private String signature;
	private String licenseVersion;
	private long ltu;
	private String uom;
	private String ipAddress;
	private String clusterInfo;
	private String macAdd;
	private String hostID;
	private String deviceID;
	private String cloudID;
	private String productBundle;
	private String productNumber;
	private int ioDuration;
	private boolean bioStartFlag;
	private int encryptionType;
	/**
	 * Null until setLicenseFormat is called, including after the no-argument constructor.
	 */
	private LicenseFormat licenseFormat;
	private int passwordType;
	private String annotation;
	private boolean valid;
	private int days;
	private int months;
	private int years;
	private long gracePeriod;
	private String gracePeriodType;
	private long graceCapacity;
	private String graceCapacityType;
	private int subscriptionRenewalPeriod;
	private String subscriptionRenewalPeriodType;
	private String userName;
	private String system;
	private String said;
	private String purpose;
	/**
	 * Maps each attribute name to its values, stored as the caller's own map.
	 */
	private Map<String, List<String>> attributeList;
	/**
	 * These lists, like the map above, are kept by reference: no copy is made on set or in the
	 * copy constructor.
	 */
	private List<String> continents;
	private List<String> regions;
	private List<String> countries;
	private List<String> ipAddresses;
	private List<String> hostIDs;
	private List<String> deviceIDs;
	private List<String> cloudIDs;
	private List<String> macAdds;
	private List<String> machinesBlocked;
	private List<String> machinesAllowed;
	private List<String> supportedOS;
	private List<String> overridesLicenseList;
	private List<String> dependsOnLicenseList;

	/**
	 * Leaves numbers at 0, flags false and references null, to be filled later through the
	 * setters.
	 */
	public License() {
	}

	/**
	 * Copy constructor.
	 * @param lic
	 */
	public License(License lic) {
		// A shallow copy: scalars and strings are copied, but the attribute map and every list are
		// shared with lic, so a change to one list shows in both licences. lic must not be null.
		licenseCategory = lic.licenseCategory;
		encryptedLicense = lic.encryptedLicense;
		isDecrypted = lic.isDecrypted;
		licenseType = lic.licenseType;
		licenseSubtype = lic.licenseSubtype;
		featureId = lic.featureId;
		featureVersion = lic.featureVersion;
		featureDescription = lic.featureDescription;
		licenseCapacity = lic.licenseCapacity;
		startDate = lic.startDate;
		expiryDate = lic.expiryDate;
		issueDate = lic.issueDate;
		lockingCode = lic.lockingCode;
		productId = lic.productId;
		productVersion = lic.productVersion;
		productName = lic.productName;
		productDescription = lic.productDescription;
		orderNumber = lic.orderNumber;
		controlTimeSign = lic.controlTimeSign;
		licenseRef = lic.licenseRef;
		capacity = lic.capacity;
		actualCapacity = lic.actualCapacity;
		lockedCapacity = lic.lockedCapacity;
		licenseID = lic.licenseID;
		rawLicense = lic.rawLicense;
		signature = lic.signature;
		licenseVersion = lic.licenseVersion;
		ltu = lic.ltu;
		uom = lic.uom;
		ipAddress = lic.ipAddress;
		clusterInfo = lic.clusterInfo;
		macAdd = lic.macAdd;
		hostID = lic.hostID;
		deviceID = lic.deviceID;
		cloudID = lic.cloudID;
		productBundle = lic.productBundle;
		productNumber = lic.productNumber;
		ioDuration = lic.ioDuration;
		bioStartFlag = lic.bioStartFlag;
		encryptionType = lic.encryptionType;
		licenseFormat = lic.licenseFormat;
		passwordType = lic.passwordType;
		annotation = lic.annotation;
		valid = lic.valid;
		days = lic.days;
		months = lic.months;
		years = lic.years;
		gracePeriod = lic.gracePeriod;
		gracePeriodType = lic.gracePeriodType;
		graceCapacity = lic.graceCapacity;
		graceCapacityType = lic.graceCapacityType;
		subscriptionRenewalPeriod = lic.subscriptionRenewalPeriod;
		subscriptionRenewalPeriodType = lic.subscriptionRenewalPeriodType;
		userName = lic.userName;
		system = lic.system;
		said = lic.said;
		purpose = lic.purpose;
		attributeList = lic.attributeList;
		continents = lic.continents;
		regions = lic.regions;
		countries = lic.countries;
		ipAddresses = lic.ipAddresses;
		hostIDs = lic.hostIDs;
		deviceIDs = lic.deviceIDs;
		cloudIDs = lic.cloudIDs;
		macAdds = lic.macAdds;
		machinesBlocked = lic.machinesBlocked;
		machinesAllowed = lic.machinesAllowed;
		supportedOS = lic.supportedOS;
		overridesLicenseList = lic.overridesLicenseList;
		dependsOnLicenseList = lic.dependsOnLicenseList;
	}

	/**
	 * Decrypts encryptedLicense into the fields; a licence built by the crypto classes is already decrypted.
	 * @throws InvalidLicenseException
	 */
	public void decrypt() throws InvalidLicenseException {
	}

	/**
	 * The narrowing cast keeps the low 32 bits, so a capacity of 3,000,000,000 reads as
	 * -1,294,967,296 here. Use getCapacityLong for values above Integer.MAX_VALUE.
	 */
	public int getCapacity() {
		return (int) capacity;
	}

	public long getCapacityLong() {
		return capacity;
	}

	public void setCapacity(long capacity) {
		this.capacity = capacity;
	}

	/**
	 * Narrows the same way as getCapacity; getActualCapacityLong gives the full value.
	 */
	public int getActualCapacity() {
		return (int) actualCapacity;
	}

	public long getActualCapacityLong() {
		return actualCapacity;
	}

	public void setActualCapacity(long actualCapacity) {
		this.actualCapacity = actualCapacity;
	}

	public int getLockedCapacity() {
		return (int) lockedCapacity;
	}

	public long getLockedCapacityLong() {
		return lockedCapacity;
	}

	public void setLockedCapacity(long lockedCapacity) {
		this.lockedCapacity = lockedCapacity;
	}

	/**
	 * The Ext accessors read and write startDate and expiryDate with no conversion, so callers
	 * pass and receive seconds.
	 */
	public long getExtStartDate() {
		return startDate;
	}

	public void setExtStartDate(long extStartDate) {
		this.startDate = extStartDate;
	}

	public long getExtExpiryDate() {
		return expiryDate;
	}

	public void setExtExpiryDate(long extExpiryDate) {
		this.expiryDate = extExpiryDate;
	}

	public String getLicenseID() {
		return licenseID;
	}

	public void setLicenseID(String licenseID) {
		this.licenseID = licenseID;
	}

	/**
	 * Stores the decimal text of the number; for example, 42 becomes "42" and -7 becomes "-7".
	 */
	public void setFeatureID(int featureID) {
		this.featureId = String.valueOf(featureID);
	}

	public void setFeatureVersion(String featureVersion) {
		this.featureVersion = featureVersion;
	}

	public void setProductVersion(String productVersion) {
		this.productVersion = productVersion;
	}

	public void setProductNumber(String productNumber) {
		this.productNumber = productNumber;
	}

	/**
	 * The order ID is kept in orderNumber.
	 */
	public void setOrderID(String orderID) {
		this.orderNumber = orderID;
	}

	/**
	 * The creation time is kept in issueDate, with no unit conversion.
	 */
	public void setCreatedTime(long createdTime) {
		this.issueDate = createdTime;
	}

	public void setRawLicense(String rawLicense) {
		this.rawLicense = rawLicense;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setlicenseVersion(String licenseVersion) {
		this.licenseVersion = licenseVersion;
	}

	public void setLTU(long ltu) {
		this.ltu = ltu;
	}

	public void setUom(String uom) {
		this.uom = uom;
	}

	public void setIPAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setClusterInfo(String clusterInfo) {
		this.clusterInfo = clusterInfo;
	}

	public void setMACAdd(String macAdd) {
		this.macAdd = macAdd;
	}

	public void setHostID(String hostID) {
		this.hostID = hostID;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public void setCloudID(String cloudID) {
		this.cloudID = cloudID;
	}

	public void setProductBundle(String productBundle) {
		this.productBundle = productBundle;
	}

	public void setIODuration(int ioDuration) {
		this.ioDuration = ioDuration;
	}

	public void setBIOStartFlag(boolean bioStartFlag) {
		this.bioStartFlag = bioStartFlag;
	}

	public void setEncryptionType(int encryptionType) {
		this.encryptionType = encryptionType;
	}

	public void setLicenseFormat(LicenseFormat licenseFormat) {
		this.licenseFormat = licenseFormat;
	}

	public void setPasswordType(int passwordType) {
		this.passwordType = passwordType;
	}

	public void setAnnotation(String annotation) {
		this.annotation = annotation;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}

	/**
	 * Days, months and years are stored independently; none is derived from another here.
	 */
	public void setDays(int days) {
		this.days = days;
	}

	public void setMonths(int months) {
		this.months = months;
	}

	public void setYears(int years) {
		this.years = years;
	}

	/**
	 * Grace values and their type texts are stored separately, and nothing here checks that a type
	 * comes with a value.
	 */
	public void setGracePeriod(long gracePeriod) {
		this.gracePeriod = gracePeriod;
	}

	public void setGracePeriodType(String gracePeriodType) {
		this.gracePeriodType = gracePeriodType;
	}

	public void setGraceCapacity(long graceCapacity) {
		this.graceCapacity = graceCapacity;
	}

	public void setGraceCapacityType(String graceCapacityType) {
		this.graceCapacityType = graceCapacityType;
	}

	public void setSubscriptionRenewalPeriod(int subscriptionRenewalPeriod) {
		this.subscriptionRenewalPeriod = subscriptionRenewalPeriod;
	}

	public void setSubscriptionRenewalPeriodType(String subscriptionRenewalPeriodType) {
		this.subscriptionRenewalPeriodType = subscriptionRenewalPeriodType;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public void setSAID(String said) {
		this.said = said;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	/**
	 * Stores the caller's map itself, so later changes to that map show through this licence.
	 */
	public void setAttibuteList(Map<String, List<String>> attributeList) {
		this.attributeList = attributeList;
	}

	/**
	 * The list setters keep the given list, null included, without copying it.
	 */
	public void setContinents(List<String> continents) {
		this.continents = continents;
	}

	public void setRegions(List<String> regions) {
		this.regions = regions;
	}

	public void setCountries(List<String> countries) {
		this.countries = countries;
	}

	public void setIpAddresses(List<String> ipAddresses) {
		this.ipAddresses = ipAddresses;
	}

	public void setHostIDs(List<String> hostIDs) {
		this.hostIDs = hostIDs;
	}

	public void setDeviceIDs(List<String> deviceIDs) {
		this.deviceIDs = deviceIDs;
	}

	public void setCloudIDs(List<String> cloudIDs) {
		this.cloudIDs = cloudIDs;
	}

	public void setMacAdds(List<String> macAdds) {
		this.macAdds = macAdds;
	}

	public void setMachinesBlocked(List<String> machinesBlocked) {
		this.machinesBlocked = machinesBlocked;
	}

	public void setMachinesAllowed(List<String> machinesAllowed) {
		this.machinesAllowed = machinesAllowed;
	}

	public void setSupportedOS(List<String> supportedOS) {
		this.supportedOS = supportedOS;
	}

	public void setOverridesLicenseList(List<String> overridesLicenseList) {
		this.overridesLicenseList = overridesLicenseList;
	}

	public void setDependsOnLicenseList(List<String> dependsOnLicenseList) {
		this.dependsOnLicenseList = dependsOnLicenseList;
	}
}
