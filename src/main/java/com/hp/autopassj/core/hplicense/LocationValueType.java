/*
 * Qualifies a Location entry as a continent, country or region. JAXB binds the type attribute by
 * an exact, case-sensitive match on the @XmlEnumValue text, and value() returns that text. License
 * keeps continents, regions and countries as separate lists.
 */
package com.hp.autopassj.core.hplicense;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LocationValueType simple type.
 */
@XmlType(name = "LocationValueType")
@XmlEnum
public enum LocationValueType {

	@XmlEnumValue("com.hp.license.location.type.continent")
	COM_HP_LICENSE_LOCATION_TYPE_CONTINENT("com.hp.license.location.type.continent"),

	@XmlEnumValue("com.hp.license.location.type.country")
	COM_HP_LICENSE_LOCATION_TYPE_COUNTRY("com.hp.license.location.type.country"),

	@XmlEnumValue("com.hp.license.location.type.region")
	COM_HP_LICENSE_LOCATION_TYPE_REGION("com.hp.license.location.type.region");

	private final String value;

	LocationValueType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

}
