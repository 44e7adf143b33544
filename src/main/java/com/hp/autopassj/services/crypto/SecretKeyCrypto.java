/*
 * Layers a character-substitution cipher and exception translation over ProductDefinitionCrypto.
 * encrypt returns an empty string for null input, sends single-token input to the parent encrypt,
 * and otherwise maps each character through lookup strings. decrypt rejects null with code 7010
 * and otherwise delegates to the parent decrypt. Parent CryptoEncodingException failures are
 * logged and rethrown as CryptoDecodingException: code 7009 for encrypt and 7010 for decrypt.
 */
package com.hp.autopassj.services.crypto;

import com.hp.autopassj.common.util.StringUtils;
import com.hp.autopassj.core.Result;

import java.util.StringTokenizer;

import unnamed.CryptoDecodingException;
import unnamed.CryptoEncodingException;
import unnamed.LocalizedMessages;
import unnamed.Logger;
import unnamed.MessageBundles;

public class SecretKeyCrypto extends ProductDefinitionCrypto { 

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
            pkg = SecretKeyCrypto.class.getPackage();
            className = SecretKeyCrypto.class.getName();
            messages = MessageBundles.forPackage(pkg);
            logger = Logger.create(className);
        } catch (SecretKeyCryptoException ex) {
            // Not expected to happen; rethrow so the final fields stay definitely assigned.
            throw new RuntimeException(ex);
        }
    }



    @Override
    public String encrypt(String megIn)
            throws CryptoDecodingException {
        StringBuffer encodedString = new StringBuffer("");
        ////////////////////////////////////////////////
        //                                            //
        //  C o n d i t i o n   -   C h e c k        //
        //                                            //
        ////////////////////////////////////////////////
        if (StringUtils.isNull(megIn)) {
            return encodedString.toString();
        } // if

        // With an empty delimiter set the tokenizer splits nothing, so any non-empty input counts
        // as one token and goes to the parent cipher. Only an empty input yields zero tokens and
        // reaches the substitution below.
        StringTokenizer st = new StringTokenizer(megIn, "");
        int numOfTokens = st.countTokens();
        if (numOfTokens == 1) {
            try {
                return super.encrypt(megIn);
            } catch (CryptoEncodingException cryptoException) {
                SecretKeyCrypto.logger.errorWithCause(Result.insert("",126), Result.insert("",72), cryptoException);
                throw new CryptoDecodingException(
                        7009,
                        SecretKeyCrypto.messages.format(Result.insert("",84),cryptoException.getMessage()));
            } // try catch
        } // if

        String keyFrag = cryptTrim(megIn);

        final int SECRET_VECT_LEN = Result.insert("",94).length();
        final int MAX_KEY_LEN = megIn.length();
        if (StringUtils.isNull(keyFrag)) {
            return encodedString.toString();
        } // if
        for (int i = 0; i < MAX_KEY_LEN; i++) {
            char cKey1 = keyFrag.charAt(i);
            int nIndex1 = Result.insert("",109).indexOf(cKey1);
            // The key character sits at (i + input length) modulo the lookup string's length, so
            // it depends on both the position and the input length.
            char cKey2 = Result.insert("",50).substring((i + MAX_KEY_LEN) % Result.insert("",99).length(), ((i + MAX_KEY_LEN) % Result.insert("",99).length()) + 1).charAt(0);
            int nIndex2 = Result.insert("",22).indexOf(cKey2);
            int offset = ((nIndex1 + nIndex2) % SECRET_VECT_LEN);
            // edelta is the additive inverse of the offset: with a vector length of 10 and indexes
            // 3 and 4, the offset is 7 and edelta is 3. An offset of 0 stays 0 because of the
            // outer modulo.
            int edelta = (SECRET_VECT_LEN - offset) % SECRET_VECT_LEN;
            // Each input position yields exactly one output character, taken at position edelta.
            String newChar = Result.insert("",57).substring(edelta, (edelta + 1));
            encodedString.append(newChar);
        } // for
        return encodedString.toString();
    }// end encrypt()


    @Override
    public String decrypt(String ipStr)
            throws CryptoDecodingException {
        ////////////////////////////////////////////////
        //                                            //
        //  C o n d i t i o n   -   C h e c k        //
        //                                            //
        ////////////////////////////////////////////////
        if (StringUtils.isNull(ipStr)) {
            // Null input fails here before the parent is called, and parent failures below reuse
            // the same code 7010.
            logger.error(Result.insert("",78), Result.insert("",30));
            throw new CryptoDecodingException(
                    7010,
                    messages.getString(Result.insert("",83)));
        } // if
        try {
            return super.decrypt(ipStr);
        } catch (CryptoEncodingException cryptoException) {
            logger.errorWithCause(Result.insert("",90), Result.insert("",58), cryptoException);
            throw new CryptoDecodingException(
                    7010,
                    messages.format(Result.insert("",91),cryptoException.getMessage()));
        } // try catch
    }// end decrypt()


    /**
     * Keeps only the non-null characters that occur in the lookup string.
     */
    public static String cryptTrim(String trimVal)
            throws StringIndexOutOfBoundsException {
        StringBuffer buf = new StringBuffer("");
        int cLength = trimVal.length();
        char curChar;
        for (int i = 0; i < cLength; i++) {
            curChar = trimVal.charAt(i);
            // Characters that are NUL or absent from the lookup string are dropped, so the result
            // can be shorter than the input. A null argument throws NullPointerException at
            // length().
            if (curChar != 0
                    && Result.insert("",23).indexOf(curChar) != -1) {
                buf.append(trimVal.charAt(i));
            } // if
        } // for
        return buf.toString();
    }
}// end SecretKeyCrypto
