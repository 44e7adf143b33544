package com.hp.autopassj.services.crypto;

public class HPLicenseAsymmetricSignatureCalculator$ArrayOutOfBoundsException extends RuntimeException {
}
