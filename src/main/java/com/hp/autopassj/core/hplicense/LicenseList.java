package com.hp.autopassj.core.hplicense;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LicenseList complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LicenseList", propOrder = {
    "hpLicenseOrRawLicense"
})
@XmlRootElement(name = "LicenseList")
public class LicenseList {
	@XmlElements({ @XmlElement(name = "HPLicense", type = HPLicenseType.class),
			@XmlElement(name = "RawLicense", type = RawLicenseType.class) })
	public java.util.List<Object> hpLicenseOrRawLicense;

	/**
	 * Gets the value of the hpLicenseOrRawLicense property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the hpLicenseOrRawLicense property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getHPLicenseOrRawLicense().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link HPLicenseType }
	 * {@link RawLicenseType }
	 * 
	 * 
	 * @return
	 *     The value of the hpLicenseOrRawLicense property.
	 */
	public java.util.List<Object> getHPLicenseOrRawLicense() {
		if (hpLicenseOrRawLicense == null) {
			hpLicenseOrRawLicense = new ArrayList<Object>();
		}
		return this.hpLicenseOrRawLicense;
	}

    

}
