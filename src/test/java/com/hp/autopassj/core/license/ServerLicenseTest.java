/*
 * Checks that a ServerLicense built from a License copies capacity, actual capacity and locked
 * capacity, read through both long and int getters.
 */
package com.hp.autopassj.core.license;

import static org.junit.Assert.assertEquals;

import com.hp.autopassj.core.license.server.ServerLicense;

import org.junit.Test;

public class ServerLicenseTest {

	@Test
	public void copiesCapacitiesFromLicense() {
		License license = new License();
		// Five billion exceeds Integer.MAX_VALUE, so the int getter is expected to return the
		// truncated cast, 705032704.
		license.setCapacity(5_000_000_000L);
		license.setActualCapacity(40);
		license.setLockedCapacity(7);

		ServerLicense server = new ServerLicense(license);

		assertEquals(5_000_000_000L, server.getCapacityLong());
		assertEquals((int) 5_000_000_000L, server.getCapacity());
		assertEquals(40L, server.getActualCapacityLong());
		assertEquals(40, server.getActualCapacity());
		assertEquals(7L, server.getLockedCapacityLong());
		assertEquals(7, server.getLockedCapacity());
	}
}
