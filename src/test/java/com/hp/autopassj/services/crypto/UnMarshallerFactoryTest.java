/*
 * Checks that the unmarshallers from UnMarshallerFactory map licence XML onto the licence types: a
 * LicenseList holding an HPLicense and a RawLicense, and a lone HPLicense.
 */
package com.hp.autopassj.services.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.autopassj.core.hplicense.CoreHPLicenseType;
import com.hp.autopassj.core.hplicense.ExpirationValueType;
import com.hp.autopassj.core.hplicense.HPLicenseType;
import com.hp.autopassj.core.hplicense.LicenseList;
import com.hp.autopassj.core.hplicense.LockValueType;
import com.hp.autopassj.core.hplicense.RawLicenseType;

import java.io.StringReader;
import java.util.List;

import org.junit.Test;

public class UnMarshallerFactoryTest {

	/**
	 * Shared by both tests; it covers an ID, a typed expiration, a capacity with unit and
	 * encryption flag, a host-name lock and a two-valued attribute.
	 */
	private static final String HP_LICENSE = "<HPLicense><LicenseID>LIC-1</LicenseID>"
			+ "<Expiration type=\"com.hp.license.expiration.value.type.durationDays\">30</Expiration>"
			+ "<Capacity uom=\"cores\" contentEncrypted=\"true\">16</Capacity>"
			+ "<Constraints><LockList><Lock type=\"com.hp.license.lock.type.hostName\">host1</Lock></LockList></Constraints>"
			+ "<AttributeList><Attribute name=\"color\"><ValueList><Value>red</Value><Value>blue</Value></ValueList></Attribute></AttributeList>"
			+ "</HPLicense>";

	@Test
	public void readsLicenseListIntoLicenseTypes() throws Exception {
		// The HPLicense comes first and the RawLicense second, and the index-based casts below
		// depend on that document order being kept.
		String xml = "<LicenseList>" + HP_LICENSE + "<RawLicense>KEY TEXT</RawLicense></LicenseList>";

		// The cast assumes the root element maps to LicenseList.
		LicenseList list = (LicenseList) UnMarshallerFactory.getLicenseListUnMarshaller().unmarshal(new StringReader(xml));

		List<Object> licenses = list.getHPLicenseOrRawLicense();
		assertEquals(2, licenses.size());
		HPLicenseType hp = (HPLicenseType) licenses.get(0);
		assertEquals("LIC-1", hp.getLicenseID());
		// Capacity text stays the string "16", while the uom and contentEncrypted attributes
		// become a unit and a boolean.
		assertEquals("16", hp.getCapacity().getValue());
		assertEquals("cores", hp.getCapacity().getUom());
		assertTrue(hp.getCapacity().isContentEncrypted());
		assertEquals("30", hp.getExpiration().getValue());
		// Type attribute strings map to enum constants, here durationDays to
		// COM_HP_LICENSE_EXPIRATION_VALUE_TYPE_DURATION_DAYS.
		assertEquals(ExpirationValueType.COM_HP_LICENSE_EXPIRATION_VALUE_TYPE_DURATION_DAYS, hp.getExpiration().getType());
		CoreHPLicenseType.Constraints.LockList.Lock lock = hp.getConstraints().getLockList().getLock().get(0);
		assertEquals(LockValueType.COM_HP_LICENSE_LOCK_TYPE_HOST_NAME, lock.getType());
		assertEquals("host1", lock.getValue());
		CoreHPLicenseType.AttributeList.Attribute attribute = hp.getAttributeList().getAttribute().get(0);
		assertEquals("color", attribute.getName());
		// Both Value elements come back as one list in document order.
		assertEquals(List.of("red", "blue"), attribute.getValueList().getValue());
		assertEquals("KEY TEXT", ((RawLicenseType) licenses.get(1)).getValue());
	}

	@Test
	public void readsLoneHPLicense() throws Exception {
		// This unmarshaller takes HPLicense as the root element, with no LicenseList around it.
		HPLicenseType hp = (HPLicenseType) UnMarshallerFactory.getHPLicenseUnMarshaller().unmarshal(new StringReader(HP_LICENSE));

		assertEquals("LIC-1", hp.getLicenseID());
	}
}
