/*
 * Holds a protocol version as two text parts and gives it value semantics, so instances can serve
 * as map keys. The parts are compared as strings, not numbers, so "1"/"0" and "1"/"00" are
 * unequal.
 */
package com.hp.autopassj.common.util;

/**
 * A protocol version: a major and a minor part.
 */
public class Version {

	private final String majorVersion;
	private final String minorVersion;

	public Version(String majorVersion, String minorVersion) {
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
	}

	public String getMajorVersion() {
		return majorVersion;
	}

	public String getMinorVersion() {
		return minorVersion;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Version)) {
			return false;
		}
		Version that = (Version) other;
		return majorVersion.equals(that.majorVersion) && minorVersion.equals(that.minorVersion);
	}

	@Override
	public int hashCode() {
		// Equal parts give equal dotted text, so this hash agrees with equals.
		return toString().hashCode();
	}

	@Override
	public String toString() {
		return majorVersion + "." + minorVersion;
	}
}
