/*
 * Marks a machine-type constraint as allowed or blocked. JAXB picks the constant whose
 * @XmlEnumValue equals the access attribute text, and value() returns that same text.
 */
package com.hp.autopassj.core.hplicense;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AccessValueType simple type.
 */
@XmlType(name = "AccessValueType")
@XmlEnum
public enum AccessValueType {

	@XmlEnumValue("com.hp.license.access.type.allow")
	COM_HP_LICENSE_ACCESS_TYPE_ALLOW("com.hp.license.access.type.allow"),

	@XmlEnumValue("com.hp.license.access.type.block")
	COM_HP_LICENSE_ACCESS_TYPE_BLOCK("com.hp.license.access.type.block");

	private final String value;

	AccessValueType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

}
