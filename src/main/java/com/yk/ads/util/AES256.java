/*
 * Encrypts and decrypts strings with a symmetric cipher, using a string key and an IV from the
 * caller, and carries the ciphertext as single-line Base64 text. encode and decode undo each other
 * only when both get the same key and iv. Each one catches every exception, logs it and returns a
 * fallback value rather than throwing.
 */
package com.yk.ads.util;

import android.util.Base64;

import com.SigL360;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES256 {
    private static final String ALGORITHM = "AES";
    private static final String AES_CBC_PADDING = "AES/CBC/PKCS5Padding";

    public static String encode(String key, String str, byte[] iv) {
        try {
            // The key bytes come from the platform default charset, so the key's length in bytes,
            // not in characters, must suit the cipher.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), SigL360.d(907));
            Cipher cipher = Cipher.getInstance(SigL360.d(8565));
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            return Base64.encodeToString(cipher.doFinal(str.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            AdLog.e(SigL360.d(51772) + e.getMessage(), e);
            // Failure gives null here but an empty string from decode, so callers must check the
            // two results differently.
            return null;
        }
    }

    public static String decode(String key, String encStr, byte[] iv) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), SigL360.d(907));
            Cipher cipher = Cipher.getInstance(SigL360.d(8565));
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
            return new String(cipher.doFinal(Base64.decode(encStr, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            AdLog.e(SigL360.d(51771) + e.getMessage(), e);
            return "";
        }
    }
}
