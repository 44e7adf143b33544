/*
 * Checks that LicenseModel stores codes by name and that getModel names every code from
 * SEAT_LICENSE_MODEL through SEAT_ALL_CONCURRENT_LICENSE_MODEL, but not 8.
 */
package com.hp.autopassj.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LicenseModelTest {

	@Test
	public void storesCodesByNameAndNamesEachModel() {
		LicenseModel model = new LicenseModel();
		model.put("seat", Integer.valueOf(LicenseModel.SEAT_LICENSE_MODEL));
		model.put((Object) "live", (Object) Integer.valueOf(LicenseModel.LIVE_CONCURRENT_LICENSE_MODEL));

		// These expectations hold only while SEAT_LICENSE_MODEL is 1 and
		// LIVE_CONCURRENT_LICENSE_MODEL is 2.
		assertEquals(1, model.get("seat"));
		assertEquals(2, model.get("live"));
		for (int code = LicenseModel.SEAT_LICENSE_MODEL; code <= LicenseModel.SEAT_ALL_CONCURRENT_LICENSE_MODEL; code++) {
			assertNotNull(model.getModel(code));
		}
		assertNull(model.getModel(8));
	}
}
