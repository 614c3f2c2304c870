/*
 * Derives a key and an IV once, at class load, from a digest of a decoded string, then encrypts
 * text with them. encrypt reads the static key and iv arrays, installs CipherProvider, runs the
 * cipher in encrypt mode and Base64-encodes the output; it returns null on any failure.
 */
package com.belrenor.deviceinfo2;

import android.text.TextUtils;
import android.util.Base64;

import com.SigL360;
import com.belrenor.constants.Base64Encoder;

import java.security.MessageDigest;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesEncryptor {
  public static final byte[] key = new byte[32];

  public static final byte[] iv = new byte[16];

  static {
    String key = Base64Encoder.decode(SigL360.d(50951));

    // With an empty decoded string no digest is taken and key and iv stay as allocated.
    if (!TextUtils.isEmpty(key))
      try {
        MessageDigest messageDigest = MessageDigest.getInstance(SigL360.d(50952));
        // the first 32 bytes of the digest are the key, the next 16 the IV
        byte[] bArrayKey = messageDigest.digest(key.getBytes());
        System.arraycopy(bArrayKey, 0, AesEncryptor.key, 0, 32);
        System.arraycopy(bArrayKey, 32, iv, 0, 16);
      } catch (Exception exception) {
        exception.printStackTrace();
      }
  }

  public static String encrypt(String plainText) {
    byte[] keyBytes = key;
    byte[] ivBytes = iv;
    try {
      IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
      SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, SigL360.d(907));
      // Adding a provider whose name is already installed has no effect, so repeated calls
      // register it only once.
      Security.addProvider(new CipherProvider());
      Cipher cipher = Cipher.getInstance(SigL360.d(50953));
      cipher.init(1, secretKeySpec, ivParameterSpec);
      // Mode 1 is Cipher.ENCRYPT_MODE; getBytes uses the platform charset, and Base64.DEFAULT
      // output breaks long lines and ends with a newline.
      byte[] encoded = Base64.encode(cipher.doFinal(plainText.getBytes()), Base64.DEFAULT);
      return new String(encoded);
    } catch (Exception exception) {
      exception.printStackTrace();
      return null;
    }
  }
}
