package com.hp.autopassj.services.crypto;

import com.hp.autopassj.common.util.StringUtils;
import com.hp.autopassj.core.Result;

import java.io.UnsupportedEncodingException;

import unnamed.CryptoEncodingException;
import unnamed.LocalizedMessages;
import unnamed.Logger;
import unnamed.MessageBundles;

////////////////////////////////////////////////////////////////////////////////////
//                                                                                //
//  C L A S S   D E F I N I T I O N                                               //
//                                                                                //
////////////////////////////////////////////////////////////////////////////////////
/**
 * Simple reversible encryption/decryption of strings.
 */
public class ProductDefinitionCrypto implements CryptoBase {

    // ======================================
    // insert-Class-Constants
    // ======================================
    private static final Package           pkg;
    private static final String            className;
    private static final LocalizedMessages messages;
    private static final Logger            logger;
    // static initializer
    static {
        try {
            pkg = ProductDefinitionCrypto.class.getPackage();
            className = ProductDefinitionCrypto.class.getName();
            messages = MessageBundles.forPackage(pkg);
            logger = Logger.create(className);
        } catch (ProductDefinitionCryptoException ex) {
            // Not expected to happen; rethrow so the final fields stay definitely assigned.
            throw new RuntimeException(ex);
        }
    }

    public String decrypt(String in)
            throws CryptoEncodingException {
        try {
            return decode(in);
        } catch (ProductDefinitionCryptoException cDE) {
            return null;
        }
    }

    public String encrypt(String in)
            throws CryptoEncodingException {
        try {
            return encode(in);
        } catch (ProductDefinitionCryptoException cEE) {
            return null;
        }
    }

    /**
     * Encodes a single string.
     *
     * @throws CryptoEncodingException if the given string is empty or cannot be encoded
     */
    private final String encode(String mvIn)
            throws CryptoEncodingException {
        // Local Objects (1:1)
        String result = "";
        int lMax = 0;
        int j;

        ////////////////////////////////////////////////
        //                                            //
        //  C o n d i t i o n   -   C h e c k        //
        //                                            //
        ////////////////////////////////////////////////
        String methodId = Result.insert("",84);
        if (StringUtils.isNull(mvIn)) {
            logger.error(methodId, Result.insert("",117));
            throw new CryptoEncodingException(
                    7011,
                    messages.format(Result.insert("",78),mvIn));
        } // if

        j = 0;

        byte[] inputBytes;
        try {
            inputBytes = mvIn.getBytes(Result.insert("",30));
            inputBytes = applyCipherOffsets(inputBytes, false);
        } catch (UnsupportedEncodingException e) {
            logger.errorFormatted(methodId, Result.insert("",36), e.toString());
            throw new CryptoEncodingException(
                    7011,
                    messages.format(Result.insert("",90),mvIn));
        }
        double unsignedValue = 0.0D;
        lMax = inputBytes.length;
        byte[] encodedBytes = new byte[lMax << 1];
        for (int i = 0; i < lMax; i++) {
            if (inputBytes[i] > 0) {
                unsignedValue = inputBytes[i];
            } else {
                unsignedValue = inputBytes[i] + 256;
            }
            double highPart = Math.floor(unsignedValue / 128D);
            double lowPart = unsignedValue % 128D;
            byte highByte = (byte) (highPart + 1.0D);
            byte lowByte = (byte) (lowPart + 4D);
            encodedBytes[j++] = highByte;
            encodedBytes[j++] = lowByte;
        } // for
        ////////////////////////////////////////////////////////////
        //                                                        //
        //  S t r i n g   -   C o n s t r u c t o r               //
        //                                                        //
        ////////////////////////////////////////////////////////////
        try {
            result = new String(encodedBytes, Result.insert("",118));
        } catch (UnsupportedEncodingException e) {
            logger.error(methodId, Result.insert("",78) + e.toString());
            throw new CryptoEncodingException(
                    7011,
                    messages.format(Result.insert("",97),mvIn));
        } // try catch
        return result;
    }

    /**
     * Decodes a string produced by {@link #encode(String)}.
     *
     * @param mvIn the encoded string
     * @return the decoded string
     *
     * @throws CryptoEncodingException if the given string is empty or cannot be decoded
     */
    private final String decode(String mvIn)
            throws CryptoEncodingException {
        // Local Objects (1:1)
        String result = "";

        // Local Variables (1:1)
        int lMax = 0;
        int j = 0;
        int k = 0;
        ////////////////////////////////////////////////
        //                                            //
        //  C o n d i t i o n   -   C h e c k        //
        //                                            //
        ////////////////////////////////////////////////
        String methodId = Result.insert("",98);
        if (StringUtils.isNullOrWhitespace(mvIn)) {
            logger.error(methodId, Result.insert("",57));
            throw new CryptoEncodingException(
                    7012,
                    messages.getString(Result.insert("",60)));
        } // if
        byte[] encodedBytes;
        try {
            encodedBytes = mvIn.getBytes(Result.insert("",96));
        } catch (UnsupportedEncodingException e) {
            logger.error(methodId, Result.insert("",11) + e.toString());
            throw new CryptoEncodingException(
                    7012,
                    messages.format(Result.insert("",89),e.getMessage()));
        } // try / catch
        lMax = encodedBytes.length;
        ////////////////////////////////////////////////
        //                                            //
        //  C o n d i t i o n   -   C h e c k        //
        //                                            //
        ////////////////////////////////////////////////
        if (encodedBytes != null
                && lMax > 0) {
            byte[] decodedBytes = new byte[lMax / 2];
            for (int i = 0; i < lMax; i += 2) {
                byte highByte = (byte) ((encodedBytes[i] - 1) << 7);
                byte lowByte = (byte) (encodedBytes[i + 1] - 4);
                byte decodedByte = (byte) (highByte + lowByte);
                if (decodedByte < -128) {
                    decodedByte += 256;
                }
                if (decodedByte > 128) {
                    decodedByte -= 256;
                }
                decodedBytes[k++] = decodedByte;
            } // for
            ////////////////////////////////////////////////////////
            //                                                    //
            //  S t r i n g   -   C o n s t r u c t o r           //
            //                                                    //
            ////////////////////////////////////////////////////////
            try {
                byte[] tempByt = applyCipherOffsets(decodedBytes, true);
                result = new String(tempByt, Result.insert("",64));
            } catch (UnsupportedEncodingException e) {
                logger.error(methodId, Result.insert("",44) + e.toString());
                throw new CryptoEncodingException(
                        7012,
                        messages.format(Result.insert("",33),e.getMessage()));
            } // try / catch
        } // if

        return result;
    }

    private final byte[] applyCipherOffsets(byte[] bytes, boolean isDecrypt) throws UnsupportedEncodingException {
        String methodId = Result.insert("",73);

        byte[] key;
        int keyPos = 0;
        try {
            key = Result.insert("",120).getBytes(Result.insert("",75));
        } catch (UnsupportedEncodingException e) {
            logger.error(methodId, Result.insert("",43) + e.toString());
            throw new UnsupportedEncodingException(e.toString());
        }

        for (int i = 0; i < bytes.length; i++) {
            int keyLen = key.length;

            // the key is shifted again each time it is used from its start
            if (keyPos == 0) {
                for (int j = 0; j < keyLen; j++) {
                    key[j] += CryptoConstants.OVFIRST_OFFSET[key[j] + 128];
                }
            }

            int plusSIdx = (key[keyPos] + 128) % 256;
            if (isDecrypt) {
                bytes[i] -= CryptoConstants.OVSECOND_OFFSET[plusSIdx];
            } else {
                bytes[i] += CryptoConstants.OVSECOND_OFFSET[plusSIdx];
            }
            keyPos = (keyPos + 1) % keyLen;
        }
        return bytes;
    }
}
