/*
 * Names the kind of identifier a Lock entry binds the licence to: IP address, device id, host
 * name, cloud id or MAC address. JAXB picks the constant whose @XmlEnumValue equals the type
 * attribute text, and value() returns it. License has one matching list per kind: ipAddresses,
 * deviceIDs, hostIDs, cloudIDs and macAdds.
 */
package com.hp.autopassj.core.hplicense;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LockValueType simple type.
 */
@XmlType(name = "LockValueType")
@XmlEnum
public enum LockValueType {

	@XmlEnumValue("com.hp.license.lock.type.ipAddress")
	COM_HP_LICENSE_LOCK_TYPE_IP_ADDRESS("com.hp.license.lock.type.ipAddress"),

	@XmlEnumValue("com.hp.license.lock.type.deviceId")
	COM_HP_LICENSE_LOCK_TYPE_DEVICE_ID("com.hp.license.lock.type.deviceId"),

	@XmlEnumValue("com.hp.license.lock.type.hostName")
	COM_HP_LICENSE_LOCK_TYPE_HOST_NAME("com.hp.license.lock.type.hostName"),

	@XmlEnumValue("com.hp.license.lock.type.cloudId")
	COM_HP_LICENSE_LOCK_TYPE_CLOUD_ID("com.hp.license.lock.type.cloudId"),

	@XmlEnumValue("com.hp.license.lock.type.macAddress")
	COM_HP_LICENSE_LOCK_TYPE_MAC_ADDRESS("com.hp.license.lock.type.macAddress");

	private final String value;

	LockValueType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

}
