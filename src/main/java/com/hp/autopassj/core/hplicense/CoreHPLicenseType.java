/*
 * Maps the signed body of a licence XML document onto Java objects for JAXB. With field access,
 * the unmarshaller writes the private fields directly, so there are no setters and the getters
 * only read what was parsed. Elements must arrive in the propOrder sequence. Most leaf elements
 * keep their content as text beside a contentEncrypted attribute, because encrypted content cannot
 * be bound to numbers, dates or enums; a reader therefore checks that flag before interpreting the
 * value. Repeated elements sit in lists that a getter creates on first use, so an absent list
 * reads as empty, never null.
 */
package com.hp.autopassj.core.hplicense;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for CoreHPLicenseType complex type: the license body covered by the signature.
 * Text values that may be encrypted are element content; flags, units and types are attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CoreHPLicenseType", propOrder = {
    "licenseVersion",
    "licenseID",
    "keyID",
    "productInfo",
    "ltu",
    "creation",
    "activation",
    "expiration",
    "capacity",
    "validity",
    "origin",
    "constraints",
    "attributeList",
    "gracePeriod",
    "graceCapacity",
    "subscriptionRenewalPeriod"
})
@XmlSeeAlso({
    // Registers the subclass with any JAXB context built from this class, so the HPLicense root
    // element and its description and signature members are known to it.
    HPLicenseType.class
})
public class CoreHPLicenseType {
	// An optional element: this stays null when the document has no LicenseVersion. Every other
	// optional wrapper below behaves the same way.
	@XmlElement(name = "LicenseVersion")
	private CoreHPLicenseType.LicenseVersion licenseVersion;
	// The required flag shapes a generated schema. An unmarshaller run without schema validation
	// still leaves this field null when LicenseID is missing.
	@XmlElement(name = "LicenseID", required = true)
	private String licenseID;
	// KeyID and ProductInfo are bare strings with no contentEncrypted attribute, so their text is
	// always taken as written.
	@XmlElement(name = "KeyID", required = true)
	private String keyID;
	@XmlElement(name = "ProductInfo", required = true)
	private String productInfo;
	// The count stays text rather than a number because an encrypted Ltu cannot be parsed. Read it
	// as a number only when isContentEncrypted() is false.
	@XmlElement(name = "Ltu")
	private CoreHPLicenseType.Ltu ltu;
	// Creation and Activation also carry their dates as text for the same reason, and nothing in
	// this class fixes the date format.
	@XmlElement(name = "Creation")
	private CoreHPLicenseType.Creation creation;
	@XmlElement(name = "Activation")
	private CoreHPLicenseType.Activation activation;
	// The text inside Expiration is read according to its type attribute. For example, 30 with the
	// durationDays type is a count of days, not a date.
	@XmlElement(name = "Expiration")
	private CoreHPLicenseType.Expiration expiration;
	// Capacity's unit of measure is free text in its uom attribute, not an enum.
	@XmlElement(name = "Capacity")
	private CoreHPLicenseType.Capacity capacity;
	// When not encrypted, Validity text can be turned into a constant with ValidityType.fromValue,
	// which throws on any text that matches no value.
	@XmlElement(name = "Validity")
	private CoreHPLicenseType.Validity validity;
	// Origin groups five child elements under a single contentEncrypted flag; the children carry
	// no flag of their own.
	@XmlElement(name = "Origin")
	private CoreHPLicenseType.Origin origin;
	// Constraints has no flag of its own; each of its lists carries a separate contentEncrypted
	// attribute.
	@XmlElement(name = "Constraints")
	private CoreHPLicenseType.Constraints constraints;
	@XmlElement(name = "AttributeList")
	private CoreHPLicenseType.AttributeList attributeList;
	// GracePeriod and GraceCapacity keep their type attribute as free text. This is unlike
	// Expiration and SubscriptionRenewalPeriod, whose qualifiers are bound to enums.
	@XmlElement(name = "GracePeriod")
	private CoreHPLicenseType.GracePeriod gracePeriod;
	@XmlElement(name = "GraceCapacity")
	private CoreHPLicenseType.GraceCapacity graceCapacity;
	// The renewal period's unit attribute is bound to PeriodUnitType, so its value is a count of
	// days, months or years.
	@XmlElement(name = "SubscriptionRenewalPeriod")
	private CoreHPLicenseType.SubscriptionRenewalPeriod subscriptionRenewalPeriod;

	// Getters hand back the parsed objects themselves, not copies, so changes made through them
	// alter this instance.
	public CoreHPLicenseType.LicenseVersion getLicenseVersion() {
		return licenseVersion;
	}

	public String getLicenseID() {
		return licenseID;
	}

	public String getKeyID() {
		return keyID;
	}

	public String getProductInfo() {
		return productInfo;
	}

	public CoreHPLicenseType.Ltu getLtu() {
		return ltu;
	}

	public CoreHPLicenseType.Creation getCreation() {
		return creation;
	}

	public CoreHPLicenseType.Activation getActivation() {
		return activation;
	}

	public CoreHPLicenseType.Expiration getExpiration() {
		return expiration;
	}

	public CoreHPLicenseType.Capacity getCapacity() {
		return capacity;
	}

	public CoreHPLicenseType.Validity getValidity() {
		return validity;
	}

	public CoreHPLicenseType.Origin getOrigin() {
		return origin;
	}

	public CoreHPLicenseType.Constraints getConstraints() {
		return constraints;
	}

	public CoreHPLicenseType.AttributeList getAttributeList() {
		return attributeList;
	}

	public CoreHPLicenseType.GracePeriod getGracePeriod() {
		return gracePeriod;
	}

	public CoreHPLicenseType.GraceCapacity getGraceCapacity() {
		return graceCapacity;
	}

	public CoreHPLicenseType.SubscriptionRenewalPeriod getSubscriptionRenewalPeriod() {
		return subscriptionRenewalPeriod;
	}

	/**
	 * <p>Version of the license format.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "value"
	})
	public static class LicenseVersion {
		@XmlValue
		private String value;
		// This is a primitive boolean, so a missing contentEncrypted attribute reads as false,
		// meaning plain content. Every wrapper in this file gets the same default.
		@XmlAttribute(name = "contentEncrypted")
		private boolean contentEncrypted;

		public String getValue() {
			return value;
		}

		public boolean isContentEncrypted() {
			return contentEncrypted;
		}

	}

	/**
	 * <p>License-to-use count.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "value"
	})
	public static class Ltu {
		@XmlValue
		private String value;
		@XmlAttribute(name = "contentEncrypted")
		private boolean contentEncrypted;

		public String getValue() {
			return value;
		}

		public boolean isContentEncrypted() {
			return contentEncrypted;
		}

	}

	/**
	 * <p>Creation date of the license.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "value"
	})
	public static class Creation {
		@XmlValue
		private String value;
		@XmlAttribute(name = "contentEncrypted")
		private boolean contentEncrypted;

		public String getValue() {
			return value;
		}

		public boolean isContentEncrypted() {
			return contentEncrypted;
		}

	}

	/**
	 * <p>Activation (start) date of the license.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "value"
	})
	public static class Activation {
		@XmlValue
		private String value;
		@XmlAttribute(name = "contentEncrypted")
		private boolean contentEncrypted;

		public String getValue() {
			return value;
		}

		public boolean isContentEncrypted() {
			return contentEncrypted;
		}

	}

	/**
	 * <p>Expiration of the license: a date or a duration, as told by {@code type}.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "value"
	})
	public static class Expiration {
		@XmlValue
		private String value;
		// A required attribute that decides how value is read; ExpirationValueType lists the four
		// kinds.
		@XmlAttribute(name = "type", required = true)
		private ExpirationValueType type;
		@XmlAttribute(name = "contentEncrypted")
		private boolean contentEncrypted;

		public String getValue() {
			return value;
		}

		public ExpirationValueType getType() {
			return type;
		}

		public boolean isContentEncrypted() {
			return contentEncrypted;
		}

	}

	/**
	 * <p>Licensed capacity, with its unit of measure.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "value"
	})
	public static class Capacity {
		@XmlValue
		private String value;
		// The unit of measure is optional free text, so it may be null.
		@XmlAttribute(name = "uom")
		private String uom;
		@XmlAttribute(name = "contentEncrypted")
		private boolean contentEncrypted;

		public String getValue() {
			return value;
		}

		public String getUom() {
			return uom;
		}

		public boolean isContentEncrypted() {
			return contentEncrypted;
		}

	}

	/**
	 * <p>Validity kind of the license (see {@link ValidityType}), kept as text since it may be encrypted.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "value"
	})
	public static class Validity {
		@XmlValue
		private String value;
		// A Boolean object rather than a primitive, so null tells an absent attribute apart from
		// an explicit false.
		@XmlAttribute(name = "instantOnActivationOnFirstUse")
		private Boolean instantOnActivationOnFirstUse;
		@XmlAttribute(name = "contentEncrypted")
		private boolean contentEncrypted;

		public String getValue() {
			return value;
		}

		// This may return null, and unboxing the result straight into a boolean throws
		// NullPointerException when the attribute is absent.
		public Boolean isInstantOnActivationOnFirstUse() {
			return instantOnActivationOnFirstUse;
		}

		public boolean isContentEncrypted() {
			return contentEncrypted;
		}

	}

	/**
	 * <p>Where and for whom the license was issued.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "user",
	    "system",
	    "orderID",
	    "said",
	    "purpose"
	})
	public static class Origin {
		@XmlElement(name = "User")
		private String user;
		@XmlElement(name = "System")
		private String system;
		@XmlElement(name = "OrderID")
		private String orderID;
		@XmlElement(name = "SAID")
		private String said;
		@XmlElement(name = "Purpose")
		private String purpose;
		@XmlAttribute(name = "contentEncrypted")
		private boolean contentEncrypted;

		public String getUser() {
			return user;
		}

		public String getSystem() {
			return system;
		}

		public String getOrderID() {
			return orderID;
		}

		public String getSAID() {
			return said;
		}

		public String getPurpose() {
			return purpose;
		}

		public boolean isContentEncrypted() {
			return contentEncrypted;
		}

	}

	/**
	 * <p>Restrictions on where and how the license may be used.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "locationList",
	    "lockList",
	    "machineTypeList",
	    "supportedOSList",
	    "overrides",
	    "dependsOn"
	})
	public static class Constraints {
		@XmlElement(name = "LocationList")
		private CoreHPLicenseType.Constraints.LocationList locationList;
		@XmlElement(name = "LockList")
		private CoreHPLicenseType.Constraints.LockList lockList;
		@XmlElement(name = "MachineTypeList")
		private CoreHPLicenseType.Constraints.MachineTypeList machineTypeList;
		@XmlElement(name = "SupportedOSList")
		private CoreHPLicenseType.Constraints.SupportedOSList supportedOSList;
		@XmlElement(name = "Overrides")
		private CoreHPLicenseType.Constraints.Overrides overrides;
		@XmlElement(name = "DependsOn")
		private CoreHPLicenseType.Constraints.DependsOn dependsOn;

		public CoreHPLicenseType.Constraints.LocationList getLocationList() {
			return locationList;
		}

		public CoreHPLicenseType.Constraints.LockList getLockList() {
			return lockList;
		}

		public CoreHPLicenseType.Constraints.MachineTypeList getMachineTypeList() {
			return machineTypeList;
		}

		public CoreHPLicenseType.Constraints.SupportedOSList getSupportedOSList() {
			return supportedOSList;
		}

		public CoreHPLicenseType.Constraints.Overrides getOverrides() {
			return overrides;
		}

		public CoreHPLicenseType.Constraints.DependsOn getDependsOn() {
			return dependsOn;
		}

		/**
		 * <p>Locations the license is restricted to.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
		    "location"
		})
		public static class LocationList {
			@XmlElement(name = "Location")
			private List<CoreHPLicenseType.Constraints.LocationList.Location> location;
			@XmlAttribute(name = "contentEncrypted")
			private boolean contentEncrypted;

			public List<CoreHPLicenseType.Constraints.LocationList.Location> getLocation() {
				// The list is created lazily so callers never see null. The returned list is the
				// live field, so adding to it changes this object. Every list getter in this file
				// follows the same pattern.
				if (location == null) {
					location = new ArrayList<CoreHPLicenseType.Constraints.LocationList.Location>();
				}
				return this.location;
			}

			public boolean isContentEncrypted() {
				return contentEncrypted;
			}

			/**
			 * <p>A location, qualified by its {@code type}.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
			    "value"
			})
			public static class Location {
				@XmlValue
				private String value;
				// Says which kind of place value names; it is required and bound through
				// LocationValueType.
				@XmlAttribute(name = "type", required = true)
				private LocationValueType type;

				public String getValue() {
					return value;
				}

				public LocationValueType getType() {
					return type;
				}

			}

		}

		/**
		 * <p>Locks binding the license to a system.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
		    "lock"
		})
		public static class LockList {
			@XmlElement(name = "Lock")
			private List<CoreHPLicenseType.Constraints.LockList.Lock> lock;
			@XmlAttribute(name = "contentEncrypted")
			private boolean contentEncrypted;

			public List<CoreHPLicenseType.Constraints.LockList.Lock> getLock() {
				if (lock == null) {
					lock = new ArrayList<CoreHPLicenseType.Constraints.LockList.Lock>();
				}
				return this.lock;
			}

			public boolean isContentEncrypted() {
				return contentEncrypted;
			}

			/**
			 * <p>A lock, qualified by its {@code type}.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
			    "value"
			})
			public static class Lock {
				@XmlValue
				private String value;
				// Says which identifier kind value holds, such as a host name versus a MAC
				// address, bound through LockValueType.
				@XmlAttribute(name = "type", required = true)
				private LockValueType type;

				public String getValue() {
					return value;
				}

				public LockValueType getType() {
					return type;
				}

			}

		}

		/**
		 * <p>Machine types allowed or blocked.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
		    "machineType"
		})
		public static class MachineTypeList {
			@XmlElement(name = "MachineType")
			private List<CoreHPLicenseType.Constraints.MachineTypeList.MachineType> machineType;
			@XmlAttribute(name = "contentEncrypted")
			private boolean contentEncrypted;

			public List<CoreHPLicenseType.Constraints.MachineTypeList.MachineType> getMachineType() {
				if (machineType == null) {
					machineType = new ArrayList<CoreHPLicenseType.Constraints.MachineTypeList.MachineType>();
				}
				return this.machineType;
			}

			public boolean isContentEncrypted() {
				return contentEncrypted;
			}

			/**
			 * <p>A machine type, allowed or blocked as told by {@code access}.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
			    "value"
			})
			public static class MachineType {
				@XmlValue
				private String value;
				// Allows or blocks this machine type, bound through AccessValueType.
				@XmlAttribute(name = "access", required = true)
				private AccessValueType access;

				public String getValue() {
					return value;
				}

				public AccessValueType getAccess() {
					return access;
				}

			}

		}

		/**
		 * <p>Supported operating systems.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
		    "supportedOS"
		})
		public static class SupportedOSList {
			// Supported OS entries are plain strings with no type or access attribute.
			@XmlElement(name = "SupportedOS")
			private List<String> supportedOS;
			@XmlAttribute(name = "contentEncrypted")
			private boolean contentEncrypted;

			public List<String> getSupportedOS() {
				if (supportedOS == null) {
					supportedOS = new ArrayList<String>();
				}
				return this.supportedOS;
			}

			public boolean isContentEncrypted() {
				return contentEncrypted;
			}

		}

		/**
		 * <p>IDs of the licenses this license overrides.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
		    "licenseID"
		})
		public static class Overrides {
			// Each repeated LicenseID child becomes one list entry, in document order.
			@XmlElement(name = "LicenseID")
			private List<String> licenseID;
			@XmlAttribute(name = "contentEncrypted")
			private boolean contentEncrypted;

			public List<String> getLicenseID() {
				if (licenseID == null) {
					licenseID = new ArrayList<String>();
				}
				return this.licenseID;
			}

			public boolean isContentEncrypted() {
				return contentEncrypted;
			}

		}

		/**
		 * <p>IDs of the licenses this license depends on.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
		    "licenseID"
		})
		public static class DependsOn {
			// Same shape as Overrides: one entry per LicenseID child, in document order.
			@XmlElement(name = "LicenseID")
			private List<String> licenseID;
			@XmlAttribute(name = "contentEncrypted")
			private boolean contentEncrypted;

			public List<String> getLicenseID() {
				if (licenseID == null) {
					licenseID = new ArrayList<String>();
				}
				return this.licenseID;
			}

			public boolean isContentEncrypted() {
				return contentEncrypted;
			}

		}

	}

	/**
	 * <p>Free-form attributes of the license.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "attribute"
	})
	public static class AttributeList {
		@XmlElement(name = "Attribute")
		private List<CoreHPLicenseType.AttributeList.Attribute> attribute;
		// Covers every attribute in the list; Attribute and ValueList carry no flag of their own.
		@XmlAttribute(name = "contentEncrypted")
		private boolean contentEncrypted;

		public List<CoreHPLicenseType.AttributeList.Attribute> getAttribute() {
			if (attribute == null) {
				attribute = new ArrayList<CoreHPLicenseType.AttributeList.Attribute>();
			}
			return this.attribute;
		}

		public boolean isContentEncrypted() {
			return contentEncrypted;
		}

		/**
		 * <p>A named attribute with its values.
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = {
		    "valueList"
		})
		public static class Attribute {
			@XmlElement(name = "ValueList")
			private CoreHPLicenseType.AttributeList.Attribute.ValueList valueList;
			// The name is required. Duplicates are not merged here, so two Attribute elements with
			// the same name stay as separate entries.
			@XmlAttribute(name = "name", required = true)
			private String name;

			// An Attribute without a ValueList yields null here, not an empty list. Only the list
			// inside ValueList is created lazily.
			public CoreHPLicenseType.AttributeList.Attribute.ValueList getValueList() {
				return valueList;
			}

			public String getName() {
				return name;
			}

			/**
			 * <p>Values of an attribute.
			 */
			@XmlAccessorType(XmlAccessType.FIELD)
			@XmlType(name = "", propOrder = {
			    "value"
			})
			public static class ValueList {
				@XmlElement(name = "Value")
				private List<String> value;

				public List<String> getValue() {
					if (value == null) {
						value = new ArrayList<String>();
					}
					return this.value;
				}

			}

		}

	}

	/**
	 * <p>Grace period, qualified by its {@code type}.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "value"
	})
	public static class GracePeriod {
		@XmlValue
		private String value;
		// A free-text qualifier for the grace period's value; it is optional, so it may be null.
		@XmlAttribute(name = "type")
		private String type;
		@XmlAttribute(name = "contentEncrypted")
		private boolean contentEncrypted;

		public String getValue() {
			return value;
		}

		public String getType() {
			return type;
		}

		public boolean isContentEncrypted() {
			return contentEncrypted;
		}

	}

	/**
	 * <p>Grace capacity, qualified by its {@code type}.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "value"
	})
	public static class GraceCapacity {
		@XmlValue
		private String value;
		@XmlAttribute(name = "type")
		private String type;
		@XmlAttribute(name = "contentEncrypted")
		private boolean contentEncrypted;

		public String getValue() {
			return value;
		}

		public String getType() {
			return type;
		}

		public boolean isContentEncrypted() {
			return contentEncrypted;
		}

	}

	/**
	 * <p>Subscription renewal period, in the given {@code unit}.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = {
	    "value"
	})
	public static class SubscriptionRenewalPeriod {
		@XmlValue
		private String value;
		// A required unit. For example, value 3 with unit months means a three-month renewal
		// period.
		@XmlAttribute(name = "unit", required = true)
		private PeriodUnitType unit;
		@XmlAttribute(name = "contentEncrypted")
		private boolean contentEncrypted;

		public String getValue() {
			return value;
		}

		public PeriodUnitType getUnit() {
			return unit;
		}

		public boolean isContentEncrypted() {
			return contentEncrypted;
		}

	}

}
