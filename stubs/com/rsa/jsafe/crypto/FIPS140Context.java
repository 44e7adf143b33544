// Stand-in for RSA's JSafe FIPS 140 context, which can't be had here; the mode it is given changes nothing.
package com.rsa.jsafe.crypto;

public class FIPS140Context {

	public FIPS140Context(int mode) {
	}
}
