/*
 * Lists the validity kinds a licence can take, each paired with its XML text.
 */
package com.hp.autopassj.core.hplicense;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ValidityType simple type.
 */
@XmlType(name = "ValidityType")
@XmlEnum
public enum ValidityType {

	@XmlEnumValue("temporary")
	TEMPORARY("temporary"),

	@XmlEnumValue("evaluation")
	EVALUATION("evaluation"),

	@XmlEnumValue("permanent")
	PERMANENT("permanent"),

	@XmlEnumValue("instantOn")
	INSTANT_ON("instantOn");

	private final String value;

	ValidityType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Scans the four constants for an exact, case-sensitive match. "Permanent", null or any other
	 * text throws IllegalArgumentException naming the input.
	 */
	public static ValidityType fromValue(String v) {
		for (ValidityType c : ValidityType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
