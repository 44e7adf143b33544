/*
 * Gives the unit of a SubscriptionRenewalPeriod value. JAXB maps the unit attribute text days,
 * months or years to its constant, and value() returns the same lowercase text.
 */
package com.hp.autopassj.core.hplicense;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PeriodUnitType simple type.
 */
@XmlType(name = "PeriodUnitType")
@XmlEnum
public enum PeriodUnitType {

	@XmlEnumValue("days")
	DAYS("days"),

	@XmlEnumValue("months")
	MONTHS("months"),

	@XmlEnumValue("years")
	YEARS("years");

	private final String value;

	PeriodUnitType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

}
