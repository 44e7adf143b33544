package com.hp.autopassj.core.hplicense;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for RawLicenseType complex type: the license text is the element content.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RawLicenseType", propOrder = {
    "value"
})
@XmlRootElement(name = "RawLicense")
public class RawLicenseType {
	@XmlValue
	private String value;

	public String getValue() {
		return value;
	}

}
