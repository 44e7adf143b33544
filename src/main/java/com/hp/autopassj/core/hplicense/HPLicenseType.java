package com.hp.autopassj.core.hplicense;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HPLicenseType complex type: the signed license body
 * ({@link CoreHPLicenseType}) followed by the members that are not signed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HPLicenseType", propOrder = {
    "description",
    "signature"
})
@XmlRootElement(name = "HPLicense")
public class HPLicenseType extends CoreHPLicenseType {
	@XmlElement(name = "Description")
	private String description;
	@XmlElement(name = "Signature", required = true)
	private String signature;

	public String getDescription() {
		return description;
	}

	public String getSignature() {
		return signature;
	}

}
