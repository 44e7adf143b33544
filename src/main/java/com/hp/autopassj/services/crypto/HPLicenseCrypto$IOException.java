package com.hp.autopassj.services.crypto;

public class HPLicenseCrypto$IOException extends RuntimeException {
}
