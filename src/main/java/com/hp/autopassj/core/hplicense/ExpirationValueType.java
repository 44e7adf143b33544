/*
 * Tells how an Expiration element's text is read: as a calendar date, or as a number of days,
 * months or years. JAXB binds the type attribute by exact @XmlEnumValue text, and value() returns
 * that text. Unlike ValidityType, no fromValue lookup is declared here, so code outside JAXB must
 * compare against value() itself.
 */
package com.hp.autopassj.core.hplicense;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ExpirationValueType simple type.
 */
@XmlType(name = "ExpirationValueType")
@XmlEnum
public enum ExpirationValueType {

	@XmlEnumValue("com.hp.license.expiration.value.type.date")
	COM_HP_LICENSE_EXPIRATION_VALUE_TYPE_DATE("com.hp.license.expiration.value.type.date"),

	@XmlEnumValue("com.hp.license.expiration.value.type.durationDays")
	COM_HP_LICENSE_EXPIRATION_VALUE_TYPE_DURATION_DAYS("com.hp.license.expiration.value.type.durationDays"),

	@XmlEnumValue("com.hp.license.expiration.value.type.durationMonths")
	COM_HP_LICENSE_EXPIRATION_VALUE_TYPE_DURATION_MONTHS("com.hp.license.expiration.value.type.durationMonths"),

	@XmlEnumValue("com.hp.license.expiration.value.type.durationYears")
	COM_HP_LICENSE_EXPIRATION_VALUE_TYPE_DURATION_YEARS("com.hp.license.expiration.value.type.durationYears");

	private final String value;

	ExpirationValueType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

}
