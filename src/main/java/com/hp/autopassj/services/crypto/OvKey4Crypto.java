package com.hp.autopassj.services.crypto;

import com.hp.autopassj.common.util.SignatureCalculator;
import com.hp.autopassj.common.util.StringUtils;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.core.hplicense.RawLicenseType;
import com.hp.autopassj.core.license.License;

import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.CryptoKeyException;
import unnamed.CryptoSignatureException;
import unnamed.CryptoVerificationException;
import unnamed.CryptoTimeoutException;
import unnamed.Logger;
import unnamed.MessageBundles;
import unnamed.LocalizedMessages;

/**
 * Decodes OvKey license keys.
 */
public final class OvKey4Crypto implements CryptoBase {

    /**
	 * The decoded license key
	 */
	private String decodedLicense = null;

	/**
	 * The expected byte count, derived from the length of the license key text.
	 */
	private int expectedByteCount = 0;

	/**
	 * Hold the package info of this class.
	 */
	private static final Package packageInfo = OvKey4Crypto.class.getPackage();

	/**
	 * Hold the class name of this class.
	 */
	private final static String className = OvKey4Crypto.class.getName();

	/**
	 * Hold a {@link LocalizedMessages} object for this class.
	 */
	private final static LocalizedMessages sourceInfo = MessageBundles.forPackage(packageInfo);

	/**
	 * Pull in logging functions.
	 */
	private static final Logger logger = Logger.create(className);

	public int m_iOvKeyVersion = 0;

	/**
	 * Setup the object.
	 */
	public OvKey4Crypto() {
	}

	/**
	 * Computes the expected byte count from the key text and decodes the key.
	 */
	private final void prepareInput(String keyData) throws CryptoKeyException,
			CryptoVerificationException, CryptoSignatureException,
			CryptoTimeoutException {
		// Hold the traceKey.
		final String traceKey = Result.insert("", 30);

		if (StringUtils.isNullOrWhitespace(keyData)) {
			logger
					.error(traceKey, Result.insert("", 36));
			throw new CryptoKeyException(1006,
					Result.insert("", 51));
		}

		logger.debug(traceKey, Result.insert("", 14) + keyData);

		int charCount = keyData.length();
		expectedByteCount = (charCount + 1) / 2;

		logger.debug(traceKey, Result.insert("", 92) + charCount);
		logger.debug(traceKey, Result.insert("", 36)
				+ expectedByteCount);

		this.decodeOvKey(keyData);
	}

	/**
	 * <p>
	 * This method is for internal use only.
	 * </p>
	 * <p>
	 * This method decodes an OvKey4 license key. It has the side effect of
	 * assigning a value to #decodedLicense rather than returning a value.
	 * </p>
	 */
	private final void decodeOvKey(String keyData) throws CryptoKeyException,
			CryptoVerificationException, CryptoSignatureException,
			CryptoTimeoutException {

		String normalizedKeyData = normalizeKey(keyData);

		if (!StringUtils.isNullOrWhitespace(normalizedKeyData)) {
			byte[] byteData = extractPayload(normalizedKeyData);

			if (m_iOvKeyVersion == 4) {
				decodedLicense = parseFields(byteData);
			}
		}
	}

	private final String normalizeKey(String keyData)
			throws CryptoKeyException {
		// A buffer to hold the normalized string.
		StringBuffer nKeyData = new StringBuffer();

		// Check for any invalid characters, then remove any spaces.
		if ((keyData.indexOf("") == -1)
				&& (keyData.indexOf("") == -1)
				&& (keyData.indexOf("") == -1)
				&& (keyData.indexOf("") == -1)) {
			// Hold a pattern to check the license key text with.
			Pattern pattern = Pattern.compile(Result.insert("", 16));
			Matcher matcher = pattern.matcher(keyData);
			if (matcher.matches()) {
				// Take spaces out of the license key text.
				StringTokenizer stringTokenizer = new StringTokenizer(keyData,
						" ");
				while (stringTokenizer.hasMoreTokens()) {
					nKeyData.append(stringTokenizer.nextToken());
				}
			}
		}

		return nKeyData.toString();
	}

	/**
	 * <p>
	 * This method is for internal use only.
	 * </p>
	 * <p>
	 * This method unpacks the key text, checks its length, checksum and
	 * version, and returns the decoded payload that follows the 7-byte header.
	 * </p>
	 * 
	 * @return The decoded payload bytes.
	 */
	private final byte[] extractPayload(String keyText)
			throws CryptoVerificationException, CryptoSignatureException,
			CryptoTimeoutException, CryptoKeyException {
		// Hold the traceKey.
		final String traceKey = Result.insert("", 52);

		if (StringUtils.isNullOrWhitespace(keyText)) {
			throw new CryptoTimeoutException(5999,
					sourceInfo.getString(Result.insert("", 111)));
		}

		ByteBuffer byteInputBuffer = ByteBuffer.wrap(unpackChars(keyText));
		byteInputBuffer.mark();
		int byteCount = ((int) byteInputBuffer.getShort() & 65535);

		byteCount += 7;
		if ((byteCount - 7) > expectedByteCount) {
			logger.debug(traceKey,
					Result.insert("", 120));
			throw new CryptoTimeoutException(7007,
					sourceInfo.getString(Result.insert(
									"", 125)));
		}
		logger.debug(traceKey, Result.insert("", 110));

		int storedChecksum = byteInputBuffer.getInt();
		logger.debug(traceKey, Result.insert("", 11) + storedChecksum);

		char keyVersion = (char) byteInputBuffer.get();

		byte[] byteBuffer = new byte[byteCount];
		byteInputBuffer.reset();
		byteInputBuffer.get(byteBuffer);
		byteBuffer[2] = 0;
		byteBuffer[3] = 0;
		byteBuffer[4] = 0;
		byteBuffer[5] = 0;
		if ((calcChecksum(byteBuffer) != storedChecksum)
				|| (keyVersion != '1')) {
			logger
					.debug(traceKey, Result.insert("", 100));
			throw new CryptoVerificationException(7006,
					sourceInfo.getString(Result.insert("", 41)));
		}

		logger.info(traceKey, Result.insert("", 78));
		byte[] byteData = new byte[byteCount - 7];
		System.arraycopy(byteBuffer, 7, byteData, 0, byteCount - 7);
		applyOffsets(4, byteData);

		this.m_iOvKeyVersion = 4;

		return byteData;
	}

	/**
	 * Calculate the checksum for the specified byte array
	 */
	public long calcChecksum(byte[] byteData) {
		CRC16 crc = new CRC16();
		crc.update(byteData, 0, byteData.length);
		long rc = 65535L & crc.getValue();
		logger.debug(Result.insert("", 42),
				Result.insert("", 69) + rc);
		return rc;
	}

	/**
	 * <p>
	 * This method is for internal use only.
	 * </p>
	 * <p>
	 * Unpack the key text into a byte array. Each block of eight characters
	 * is mapped to five bytes. The returned array is 5K bytes in length;
	 * an exception is thrown if the text is too short.
	 * </p>
	 */
	private final byte[] unpackChars(String keyData)
			throws CryptoSignatureException, CryptoKeyException {
		// A char array to store the characters from the key that will be
		// permuted in memory in order to create the encoded byte array.
		char[] rawData = new char[8];

		// The length of the license key text.
		int charCount = keyData.length();

		// The index in the license key text of where to get the next block of
		// characters (i.e., 8 characters at a time).
		int keyTextIndex = 0;

		// Hold the traceKey.
		final String traceKey = Result.insert("", 113);

		// Pre-size a byte array.
		byte[] workingData = new byte[(int) 5120];

		// The byte array index for adding octets.
		int arrayIndex = 0;

		while (keyTextIndex < charCount) {
			// Fail if the text runs out before the expected bytes are produced.
			if (((keyTextIndex + 8) > charCount)
					&& (arrayIndex < expectedByteCount)) {
				logger
						.errorFormatted(
								traceKey,
								Result.insert("", 41),
								Result.insert("", 123));
				throw new CryptoKeyException(1006,
						sourceInfo.getString(Result.insert("", 86)));

			// Stop once the expected number of bytes has been produced.
			} else if (arrayIndex >= expectedByteCount) {
				return workingData;
			} else if ((keyTextIndex + 8) > charCount) {
				logger.error(traceKey,
						Result.insert("", 101));
				throw new CryptoKeyException(1006,
						sourceInfo.getString(Result.insert("", 45)));
			} else {
				// Get the next block of eight characters and map each one to
				// its numeric value.
				keyData.getChars(keyTextIndex, keyTextIndex + 8, rawData, 0);
				for (int rawDataIndex = 0; rawDataIndex <= 7; rawDataIndex++) {
					if ((rawData[rawDataIndex] >= 50) && (rawData[rawDataIndex] <= 55)) {
						rawData[rawDataIndex] += 41;
					} else if (rawData[rawDataIndex] == 56) {
						rawData[rawDataIndex] = 79;
					} else if (rawData[rawDataIndex] == 57) {
						rawData[rawDataIndex] = 73;
					}
					rawData[rawDataIndex] -= 65;
				}

				// Distribute the character bits over five bytes.
				workingData[arrayIndex + 0] = (byte) (((rawData[7] & 3) << 6 & 192)
						| ((rawData[6] & 3) << 4 & 48)
						| (rawData[4] & 12 & 12)
						| (((rawData[3] & 24) >> 3) & 3));
				if (arrayIndex + 1 >= expectedByteCount) {
					return workingData;
				}

				workingData[arrayIndex + 1] = (byte) (((((rawData[6] & 12) >> 2) & 3)
						| ((rawData[1] & 3) << 2 & 12)
						| ((rawData[2] & 3) << 4 & 48) | ((rawData[5] & 24) << 3 & 192)));
				if (arrayIndex + 2 >= expectedByteCount) {
					return workingData;
				}

				workingData[arrayIndex + 2] = (byte) ((((rawData[0] & 1) << 3) & 8)
						| ((rawData[1] & 28) << 3 & 224)
						| ((rawData[3] & 1) << 4 & 16) | (((rawData[7] & 28) >> 2) & 7));
				if (arrayIndex + 3 >= expectedByteCount) {
					return workingData;
				}

				workingData[arrayIndex + 3] = (byte) (((rawData[0] & 6) << 1 & 12)
						| (((rawData[4] & 16) >> 3) & 2)
						| ((rawData[2] & 4) << 5 & 128)
						| ((rawData[5] & 7) << 4 & 112) | (((rawData[6] & 16) >> 4) & 1));
				if (arrayIndex + 4 >= expectedByteCount) {
					return workingData;
				}

				workingData[arrayIndex + 4] = (byte) (((((rawData[0] & 24) >> 3)) & 3)
						| ((rawData[2] & 24) >> 1 & 12)
						| ((rawData[4] & 3) << 6 & 192) | ((rawData[3] & 6) << 3 & 48));
				keyTextIndex += 8;
				arrayIndex += 5;
			}
		}

		logger.info(traceKey, Result.insert("", 46)
				+ arrayIndex);
		if (arrayIndex < expectedByteCount) {
			logger.errorFormatted(traceKey, Result
					.insert("", 46),
					Result.insert("", 35));
			throw new CryptoSignatureException(1010,
					sourceInfo.getString(Result.insert("", 70)));
		}

		return workingData;
	}

	/**
	 * <p>
	 * This method is for internal use only.
	 * </p>
	 * <p>
	 * This method removes the offsets from the data in the array, using
	 * offsets looked up from an eight-byte samples buffer that is updated
	 * every eight bytes.
	 * </p>
	 * 
	 * @param version The encoding version; only 4 is supported, any other
	 *            value aborts the operation.
	 * @param rawdata The encoded byte array, decoded in place.
	 */
	private final void applyOffsets(int version, byte[] rawdata)
			throws CryptoTimeoutException {
		int offsetIndex = 0;
		int samplesSize = 8;
		int keyTextIndex = 0;

		// Hold the traceKey.
		final String traceKey = Result.insert("", 54);

		switch (version) {
		case 4:
			byte[] pwSecond = Result.insert("", 118)
					.getBytes();
			for (int rawDataIndex = 0, rawdataSize = rawdata.length; rawDataIndex < rawdataSize; rawDataIndex++) {
				if (keyTextIndex == 0) {
					for (offsetIndex = 0; offsetIndex < samplesSize; offsetIndex++) {
						pwSecond[offsetIndex] += (byte) CryptoConstants.OVFIRST_OFFSET[pwSecond[offsetIndex] + 128];
					}
				}

				if (version != 0) {
					rawdata[rawDataIndex] -= (byte) CryptoConstants.OVSECOND_OFFSET[(pwSecond[keyTextIndex] + 128) % 256];
				}

				keyTextIndex = (keyTextIndex + 1) % samplesSize;
			}

			break;
		default:
			logger.debug(traceKey,
					Result.insert("", 47));
			throw new CryptoTimeoutException(7007,
					sourceInfo.getString(Result.insert("", 45)));
		}
	}

	/**
	 * Parse the bytes.
	 * 
	 * @param byteData The decoded payload.
	 * @return The fields, each followed by '~'.
	 */
	private final String parseFields(byte[] byteData) {
		char[] formatStringArray = Result.insert("", 27).toCharArray();
		StringBuffer licenseBuffer = new StringBuffer();
		int fieldCount = 0;
		int fieldLength = 0;
		int byteOffset = 0;
		int textLength = 0;
		int charCount = formatStringArray.length;

		// Hold the traceKey.
		final String traceKey = Result.insert("", 77);

		ByteBuffer byteBuffer = ByteBuffer.wrap(byteData);
		for (fieldCount = 0; fieldCount < charCount; fieldCount++) {
			fieldLength = (int) byteBuffer.getShort();
			logger.info(traceKey, Result.insert("", 92)
					+ fieldLength);
			byteOffset += 2;

			char boolField;
			switch (formatStringArray[fieldCount]) {
			case 'N':
				licenseBuffer.append(String
						.valueOf((long) byteBuffer.getInt() & 0xffffffffL));
				break;
			case 'B':
				boolField = 0;
				if (fieldLength == 1) {
					boolField = (char) byteBuffer.get();
					if (boolField == 0)
						licenseBuffer.append("0");
					else
						licenseBuffer.append(String.valueOf((long) boolField));
				} else {
					licenseBuffer.append(String.valueOf((long) boolField));
				}
				break;
			case 'S':
				byte[] string = new byte[fieldLength];
				byteBuffer.get(string, 0, fieldLength);
				String s = new String(string);
				if (StringUtils.isNullOrWhitespace(s)) {
					s = " ";
				}
				licenseBuffer.append(s);
			}
			licenseBuffer.append('~');
			byteOffset += fieldLength;
			textLength += fieldLength + 1;
		}

		logger.debug(traceKey, Result.insert("", 17)
				+ licenseBuffer.toString());

		return licenseBuffer.toString();
	}

	/**
	 * Decrypt the raw license and build it up into a License object.
	 */
	public final License decryptToLicense(RawLicenseType rawLicense)
			throws CryptoKeyException, CryptoVerificationException,
			CryptoSignatureException, CryptoTimeoutException {
		return buildLicense(rawLicense, this.decrypt(rawLicense.getValue()));
	}

	/**
	 * Buildup into a license object with correct assignments.
	 * 
	 * @param licenseType The raw license type.
	 * @param encodedLicense The encoded license.
	 * @return The resultant license.
	 * @throws CryptoKeyException
	 */
	private final License buildLicense(RawLicenseType licenseType, String encodedLicense)
			throws CryptoKeyException {

		if (encodedLicense.startsWith(Result.insert("", 60))) {
			throw new CryptoKeyException(1010,
					sourceInfo.format(Result.insert("", 24),
									encodedLicense));
		}

		StringTokenizer stringTokenizer = new StringTokenizer(encodedLicense,
														"");

		if (stringTokenizer.countTokens() != 18) {
			throw new CryptoKeyException(1006,
					sourceInfo.getString(Result.insert("",
									60)));
		}

		License rc = new License();
		try {
			StringWriter stringWriter = new StringWriter();
			MarshallerFactory.getRawLicenseMarshaller().marshal(licenseType,
																stringWriter);
			rc.setRawLicense(stringWriter.toString());
			String licenseID = SignatureCalculator.licenseSignature(StringUtils
					.removeAnnotation(licenseType.getValue()));
			rc.setLicenseID(licenseID);
			rc.setSignature(licenseID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		rc.setFeatureID(Integer.parseInt(stringTokenizer.nextToken().trim()));

		try {
			String str = stringTokenizer.nextToken().trim();
			if (str.length() > 0) {
				rc.setLTU(Integer.parseInt(str));
			}
			str = stringTokenizer.nextToken().trim();
			if (str.length() > 0) {
				rc.setExtExpiryDate(Long.parseLong(str));
			}
			rc.setIPAddress(stringTokenizer.nextToken().trim());
			str = stringTokenizer.nextToken().trim();
			if (str.length() > 0) {
				rc.setCreatedTime(Long.parseLong(str));
			}
			str = stringTokenizer.nextToken().trim();
			StringTokenizer st = new StringTokenizer(str,
					"");
			rc.setFeatureVersion(st.nextToken().trim());
			str = stringTokenizer.nextToken().trim();
			if (str.length() > 0) {
				rc.setActualCapacity(Integer.parseInt(str));
				rc.setCapacity(Integer.parseInt(str));
			}
			str = stringTokenizer.nextToken().trim();
			if (str.length() > 0) {
				rc.setExtStartDate(Long.parseLong(str));
			}
			rc.setClusterInfo(stringTokenizer.nextToken().trim());

			rc.setMACAdd(stringTokenizer.nextToken().trim());
			rc.setHostID(stringTokenizer.nextToken().trim());
			rc.setDeviceID(stringTokenizer.nextToken().trim());
			rc.setProductBundle(stringTokenizer.nextToken().trim());

			str = stringTokenizer.nextToken().trim();
			if (str.length() > 0) {
				rc.setIODuration(Integer.parseInt(str));
			}

			int auto = Integer.parseInt(stringTokenizer.nextToken().trim());
			if (auto == 0)
				rc.setBIOStartFlag(false);
			else
				rc.setBIOStartFlag(true);
			String productNumber = stringTokenizer.nextToken().trim();
			rc.setProductNumber(productNumber);
			if (productNumber.length() == 0)
				rc.setEncryptionType(3);
			else
				rc.setEncryptionType(4);
			rc.setLicenseFormat(License.LicenseFormat.OVKEY4);
			str = stringTokenizer.nextToken().trim();
			if (str.length() > 0) {
				rc.setPasswordType(Integer.parseInt(str));
			}
			rc.setAnnotation(stringTokenizer.nextToken().trim());

			rc.setValid(true);

			return rc;
		} catch (Exception e) {
			throw (CryptoKeyException) new CryptoKeyException(5979,
					Result.insert("", 17));
		}
	}

	/**
	 * Decrypt the license text, appending any extra data part to the decoded license.
	 */
	public String decrypt(String licenseText) throws CryptoKeyException,
			CryptoVerificationException, CryptoSignatureException,
			CryptoTimeoutException {

		if (!StringUtils.isNull(licenseText)) {
			licenseText = licenseText.trim();

			String licenseKey = null, extraDataPart = null;
			StringTokenizer st = new StringTokenizer(licenseText,
					"");
			int size = st.countTokens();

			// Hold the traceKey.
			final String traceKey = Result.insert("", 93);
			if (size == 1) {
				licenseKey = st.nextToken();
				extraDataPart = " ";
				logger.info(traceKey, Result.insert("", 112)
						+ licenseKey);
				logger.info(traceKey, Result.insert("", 21));
			} else if (size == 2) {
				licenseKey = st.nextToken().trim();
				extraDataPart = st.nextToken();
				logger.info(traceKey, Result.insert("", 125)
						+ licenseKey);
				logger.info(traceKey, Result.insert("", 113)
						+ extraDataPart);
			} else {
				logger
						.error(
								traceKey,
								Result.insert("", 59));
				throw new CryptoKeyException(1006,
						sourceInfo.getString(Result.insert("", 70)));
			}

			// OvKey4 license text.
			prepareInput(licenseKey);

			logger.debug(traceKey, Result.insert("", 24)
					+ decodedLicense);
			if (StringUtils.isNullOrWhitespace(decodedLicense)
					|| decodedLicense
							.startsWith(Result.insert("", 45))) {
				throw new CryptoSignatureException(1010,
						sourceInfo.format(Result.insert("", 47),
										licenseKey));
			}

			if (m_iOvKeyVersion == 4) {
				decodedLicense += extraDataPart;
			}
		}

		return decodedLicense;
	}
}
