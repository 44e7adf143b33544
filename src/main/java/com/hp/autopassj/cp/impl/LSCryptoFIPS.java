/*
 * Provides symmetric encryption with a static SecretKeySpec built from keyMaterial and a fixed IV,
 * plus signatures over the ciphertext. Constructors pair the encrypt cipher with a Signature
 * signer and the decrypt cipher with a Signature verifier, building each pair only when the mode
 * selects it. The keyed encrypt encrypts, signs the ciphertext with the given private key and
 * appends the signature. The keyed decrypt splits off the trailing 256 bytes, verifies them with
 * the given public key and decrypts only when they verify. The unkeyed methods do plain one-shot
 * encryption and decryption.
 */
package com.hp.autopassj.cp.impl;

import com.hp.autopassj.common.util.CryptoByteUtility;
import com.hp.autopassj.core.Result;
import com.hp.autopassj.cp.Crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.KeyInitException;

/**
* FIPS enabled encryption; the keyed variants sign the encrypted data.
*/
public class LSCryptoFIPS implements Crypto 
{
   /** Encryption key.*/
   static private byte[] keyMaterial = {   };
   /**
    * The key is created once in the static block and shared by every instance.
    */
   static private SecretKey secretKey = null;
   
   private Cipher encryptCipher = null;  
   private Cipher decryptCipher = null;
   private Signature signer   = null;
   private Signature verifier = null;

   static private final byte[] ivBytes = {};
   /**
    * Both ciphers are initialized with this single IvParameterSpec. Decryption therefore uses the
    * same IV that encryption used.
    */
   static private IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);
    
   static {
      try {     
         secretKey = new SecretKeySpec(keyMaterial, Result.insert( "", 57 ));
      } catch (KeyInitException ex) { }
   }
   
   /** Constructor */
   public LSCryptoFIPS()
   {
      this(Cipher.ENCRYPT_MODE | Cipher.DECRYPT_MODE);
   }
   
   /** Constructor */
   public LSCryptoFIPS(int mode)
   {    
      try {
         // Create the encrypting cipher.
         if ((mode == Cipher.ENCRYPT_MODE) || (mode == (Cipher.ENCRYPT_MODE | Cipher.DECRYPT_MODE)))
         {
            encryptCipher = Cipher.getInstance(Result.insert( "", 23 ));  
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            // The signer is created only with the encrypt cipher, so the keyed encrypt needs an
            // instance built with ENCRYPT_MODE or both modes.
            signer = Signature.getInstance(Result.insert( "", 97 ));
         }
           
         // Create the decrypting cipher.
         if ((mode == Cipher.DECRYPT_MODE) || (mode == (Cipher.ENCRYPT_MODE | Cipher.DECRYPT_MODE)))
         {
            decryptCipher = Cipher.getInstance(Result.insert( "", 85 ));  
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            // Likewise, the verifier exists only when the decrypt cipher was built, which the
            // keyed decrypt relies on.
            verifier = Signature.getInstance(Result.insert( "", 96 ));
         }
      } catch (InvalidAlgorithmParameterException | InvalidKeyException | NoSuchAlgorithmException 
              | NoSuchPaddingException e)
      { }
   }
   
   /**
    * Encrypt the bytes.
    * 
    * @param  src - encrypt this data.
    * @return the encrypted data.
    */
   @Override
   public byte [] encrypt(byte [] src)
   {
      byte [] dest = null;
      
      try {
         // This is a one-shot doFinal. Block-size and padding errors leave dest null, so callers
         // receive null.
         dest = encryptCipher.doFinal(src);
      } catch (IllegalBlockSizeException | BadPaddingException e) { }

      return dest;
   }

   /**
    * Decrypt the bytes.
    * 
    * @param  src - decrypt this data.
    * @return the decrypted data.
    */
   @Override
   public byte [] decrypt(byte [] src)
   {
      byte []  dest = null;
      
      try {
         dest = decryptCipher.doFinal(src);
      } catch (IllegalBlockSizeException | BadPaddingException e) { }

      return dest;
   }
   

   /** Encrypts the data and appends its signature. */
   @Override
   public byte [] encrypt(byte [] src, PrivateKey key) 
   {
      byte [] sig = null, tmp = null;
      byte [] outbuf = null;

      // A null input skips all work and returns null.
      if (src != null) {
         tmp = encrypt(src);
         try {
            // initSign runs on every call, so one instance can sign with different private keys in
            // turn. The signature covers the ciphertext, not the plaintext.
            signer.initSign(key);
            signer.update(tmp);
            sig = signer.sign();
         } catch (InvalidKeyException | SignatureException e) 
         { }
         // The output holds the ciphertext followed by the signature. For example, 32 bytes of
         // ciphertext plus a 256-byte signature give 288 bytes, and the signature starts at offset
         // 32.
         outbuf = new byte [tmp.length + sig.length];
         CryptoByteUtility.copyByteArray(tmp, outbuf, 0);
         CryptoByteUtility.copyByteArray(sig, outbuf, tmp.length);
      }
      
      return outbuf;
   }


   /** Splits off the trailing 256 byte signature, verifies it and decrypts the rest. */
   @Override
   public byte [] decrypt(byte []  src, PublicKey key)
   {
      byte [] clear = null, tmp = null, sig = null;
      
      if (src != null) {
         // The input must be at least 256 bytes long. A 288-byte input splits into 32 bytes of
         // ciphertext and a 256-byte signature at the end, the reverse of the keyed encrypt
         // layout.
         tmp = new byte [src.length - 256];
         sig = new byte [256];
         CryptoByteUtility.copyByteArray(src, 0, tmp.length, tmp, 0);
         CryptoByteUtility.copyByteArray(src, tmp.length, sig.length, sig, 0);
         
         try {
            // initVerify runs on every call with the supplied public key. The verifier is fed the
            // ciphertext portion only, matching what the keyed encrypt signed.
            verifier.initVerify(key);
            verifier.update(tmp);
            // Decryption happens only after a successful verify. A signature that fails
            // verification leaves clear null, so the caller receives null.
            if (verifier.verify(sig, 0, sig.length)) {
               clear = decrypt(tmp);
            }
         } catch (InvalidKeyException | SignatureException e) 
         { }
      }
     
      return clear;   
   }
}
