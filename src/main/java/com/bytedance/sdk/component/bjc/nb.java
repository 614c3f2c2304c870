/*
 * Encrypts and decrypts strings with a javax.crypto Cipher, carrying ciphertext as Base64 text and
 * building each key from the key string's bytes under the algorithm name from SigL360.d(907). The
 * methods come in pairs. The key-only feh and nb use a transformation made by passing
 * SigL360.d(8565) through the XOR helper nb(String), kept in the static field. The IV overloads
 * use SigL360.d(8565) unchanged, with an IvParameterSpec. Failures inside each try block are
 * swallowed and give null.
 */
package com.bytedance.sdk.component.bjc;

import android.text.TextUtils;
import android.util.Base64;

import com.SigL360;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class nb {
    // Cipher transformation for the key-only methods, resolved on first use
    private static String nb;

    /**
     * Decrypts without an IV: Base64 with DEFAULT flags, then doFinal, then a String in the
     * platform default charset. Null or empty input returns null before any work, and any
     * Exception from decoding, key setup or the cipher also gives null.
     */
    public static String feh(String encryptedBase64, String key) {
        if (TextUtils.isEmpty(encryptedBase64)) return null;
        try {
            // 1. Base64解码
            byte[] encryptedData = Base64.decode(encryptedBase64, Base64.DEFAULT);

            // 2. 创建密钥
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), SigL360.d(907));

            // Whichever key-only method runs first computes the transformation, and later calls to
            // either reuse it.
            if (TextUtils.isEmpty(nb)) {
                nb = nb(SigL360.d(8565));
            }
            // 3. 初始化解密器
            Cipher cipher = Cipher.getInstance(nb);
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            // 4. 执行解密
            byte[] decryptedData = cipher.doFinal(encryptedData);

            // 5. 转换为字符串
            return new String(decryptedData);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Same steps as the key-only feh, but with the IV from iv.getBytes() and the unmodified
     * transformation name. A null iv or key throws inside the try and also gives null.
     */
    public static String feh(String encryptedBase64, String iv, String key) {
        if (TextUtils.isEmpty(encryptedBase64)) return null;
        try {
            // 1. Base64解码
            byte[] encryptedData = Base64.decode(encryptedBase64, Base64.DEFAULT);

            // 2. 创建密钥
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), SigL360.d(907));

            // 3. 初始化解密器
            Cipher cipher = Cipher.getInstance(SigL360.d(8565));
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));

            // 4. 执行解密
            byte[] decryptedData = cipher.doFinal(encryptedData);

            // 5. 转换为字符串
            return new String(decryptedData);
        } catch (Throwable e) {
            e.getMessage();
        }
        return null;
    }


    // XORs bytes 4, 5 and 6 with 6, 1 and 1; all other bytes stay unchanged
    public static String nb(String str) {
        // str needs at least seven chars, or key[4] to key[6] are out of range. The key has
        // str.length() entries but the XOR runs over str.getBytes(), so multi-byte chars make the
        // key wrap.
        int[] key = new int[str.length()];
        key[4] = 6;
        key[5] = 1;
        key[6] = 1;
        byte[] keyBytes = nb(str.getBytes(), key);
        return new String(keyBytes);
    }

    /**
     * Null or empty input or key returns input itself, not a copy. Otherwise byte i uses key[i %
     * key.length], so with 5 bytes and a 3-entry key, bytes 3 and 4 reuse key[0] and key[1].
     */
    public static byte[] nb(byte[] input, int[] key) {
        if (input == null || input.length == 0 || key == null || key.length == 0) {
            return input;
        }
        byte[] output = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            output[i] = (byte) (input[i] ^ key[i % key.length]);
        }
        return output;
    }

    public static String nb(String original, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), SigL360.d(907));
            if (TextUtils.isEmpty(nb)) {
                nb = nb(SigL360.d(8565));
            }
            Cipher cipher = Cipher.getInstance(nb);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encryptedBytes = cipher.doFinal(original.getBytes(SigL360.d(2976)));
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } catch (Throwable e) {
            e.getMessage();
        }
        return null;
    }

    public static String nb(String original, String iv, String key) {
        // The key spec is built before the try, so a null key escapes as an exception instead of
        // giving null.
        SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), SigL360.d(907));
        try {
            Cipher cipher = Cipher.getInstance(SigL360.d(8565));
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));
            byte[] encryptedBytes = cipher.doFinal(original.getBytes(SigL360.d(2976)));
            return Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
        } catch (Throwable e) {
            e.getMessage();
        }
        return null;
    }
}
