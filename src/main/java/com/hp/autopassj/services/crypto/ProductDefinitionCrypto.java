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
        String lN = "";
        Object lO = null;
        Object lJ = null;
        int[] li = null;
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

        byte[] lByte1;
        try {
            lByte1 = mvIn.getBytes(Result.insert("",30));
            lByte1 = applyCipherOffsets(lByte1, false);
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
            logger.errorFormatted(methodId, Result.insert("",36), unsupportedencodingexception.toString());
            throw new CryptoEncodingException(
                    7011,
                    messages.format(Result.insert("",90),mvIn));
        }
        double lF1 = 0.0D;
        lMax = lByte1.length;
        byte[] lByte2 = new byte[lMax << 1];
        for (int i = 0; i < lMax; i++) {
            if (lByte1[i] > 0) {
                lF1 = lByte1[i];
            } else {
                lF1 = lByte1[i] + 256;
            }
            double lFFloor = Math.floor(lF1 / 128D);
            double lF2 = lF1 % 128D;
            byte lByt1 = (byte) (lFFloor + 1.0D);
            byte lByt2 = (byte) (lF2 + 4D);
            lByte2[j++] = lByt1;
            lByte2[j++] = lByt2;
        } // for
        ////////////////////////////////////////////////////////////
        //                                                        //
        //  S t r i n g   -   C o n s t r u c t o r               //
        //                                                        //
        ////////////////////////////////////////////////////////////
        try {
            lN = new String(lByte2, Result.insert("",118));
        } catch (UnsupportedEncodingException unsupportedencodingexception1) {
            logger.error(methodId, Result.insert("",78) + unsupportedencodingexception1.toString());
            throw new CryptoEncodingException(
                    7011,
                    messages.format(Result.insert("",97),mvIn));
        } // try catch
        return lN;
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
        String lN = "";
        Object lO = null;
        Object lJ = null;
        int[] li = null;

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
        byte[] lByte1;
        try {
            lByte1 = mvIn.getBytes(Result.insert("",96));
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
            logger.error(methodId, Result.insert("",11) + unsupportedencodingexception.toString());
            throw new CryptoEncodingException(
                    7012,
                    messages.format(Result.insert("",89),unsupportedencodingexception.getMessage()));
        } // try / catch
        lMax = lByte1.length;
        ////////////////////////////////////////////////
        //                                            //
        //  C o n d i t i o n   -   C h e c k        //
        //                                            //
        ////////////////////////////////////////////////
        if (lByte1 != null
                && lMax > 0) {
            byte[] lByte2 = new byte[lMax / 2];
            for (int i = 0; i < lMax; i += 2) {
                byte lByt1 = (byte) ((lByte1[i] - 1) << 7);
                byte lByt2 = (byte) (lByte1[i + 1] - 4);
                byte lByt3 = (byte) (lByt1 + lByt2);
                if (lByt3 < -128) {
                    lByt3 += 256;
                }
                if (lByt3 > 128) {
                    lByt3 -= 256;
                }
                lByte2[k++] = lByt3;
            } // for
            ////////////////////////////////////////////////////////
            //                                                    //
            //  S t r i n g   -   C o n s t r u c t o r           //
            //                                                    //
            ////////////////////////////////////////////////////////
            try {
                byte[] tempByt = applyCipherOffsets(lByte2, true);
                lN = new String(tempByt, Result.insert("",64));
            } catch (UnsupportedEncodingException unsupportedencodingexception1) {
                logger.error(methodId, Result.insert("",44) + unsupportedencodingexception1.toString());
                throw new CryptoEncodingException(
                        7012,
                        messages.format(Result.insert("",33),unsupportedencodingexception1.getMessage()));
            } // try / catch
        } // if

        return lN;
    }

    private final byte[] applyCipherOffsets(byte[] decodedString, boolean isDecrypt) throws UnsupportedEncodingException {
        String methodId = Result.insert("",73);

        byte[] key;
        int keyPos = 0;
        try {
            key = Result.insert("",120).getBytes(Result.insert("",75));
        } catch (UnsupportedEncodingException unsupportedencodingexception) {
            logger.error(methodId, Result.insert("",43) + unsupportedencodingexception.toString());
            throw new UnsupportedEncodingException(unsupportedencodingexception.toString());
        }

        for (int i = 0; i < decodedString.length; i++) {
            int keyLen = key.length;

            // the key is shifted again each time it is used from its start
            if (keyPos == 0) {
                for (int j = 0; j < keyLen; j++) {
                    key[j] += CryptoConstants.OVFIRST_OFFSET[key[j] + 128];
                }
            }

            int plusSIdx = (key[keyPos] + 128) % 256;
            if (isDecrypt) {
                decodedString[i] -= CryptoConstants.OVSECOND_OFFSET[plusSIdx];
            } else {
                decodedString[i] += CryptoConstants.OVSECOND_OFFSET[plusSIdx];
            }
            keyPos = (keyPos + 1) % keyLen;
        }
        return decodedString;
    }
}
