/*
 * Checks that CommProtocolHelper.getVersion reads major and minor versions from a message's
 * leading bytes.
 */
package com.hp.autopassj.cp;

import static org.junit.Assert.assertEquals;

import com.hp.autopassj.common.util.Version;

import org.junit.Test;

public class CommProtocolHelperTest {

	@Test
	public void readsMajorAndMinorVersionOfEachMessage() {
		Version first = CommProtocolHelper.getVersion("31.0A1B".getBytes());
		Version second = CommProtocolHelper.getVersion("102.FF".getBytes());

		// In both cases the minor version is the one digit before the dot and the major is the
		// digits ahead of it.
		assertEquals("3", first.getMajorVersion());
		assertEquals("1", first.getMinorVersion());
		assertEquals("10", second.getMajorVersion());
		assertEquals("2", second.getMinorVersion());
	}
}
