/*
 * Encrypts and decrypts strings with a symmetric cipher whose transformation, key algorithm and
 * charset names come from StringDecoder, and carries the ciphertext as text through the package's
 * Base64. Encrypt and the three-argument decrypt take key and IV from the caller, while encrypt
 * and the one-argument decrypt use the static sKey and ivParameter. Failure handling differs per
 * method: Encrypt returns null for a bad key and otherwise lets exceptions propagate, encrypt and
 * the three-argument decrypt return null, and the one-argument decrypt returns an empty string.
 * encodeBytes is a separate byte-to-letter encoder with no cipher involved.
 */
package com.jalrilio.duanju.http.model;

import com.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密/解密工具类
 */
public class AESOperator {

    /**
     * 密钥
     */
    private static String sKey = "YOUR_AES_KEY_HERE";

    /**
     * iv 矢量
     */
    private static String ivParameter = "3GfiYWekKMYDpjHF";

    /**
     * 加密，key 长度须为16位
     */
    public static String Encrypt(String content, String key, String iv) throws Exception {
        String result = null;
        // A null key, or one that is not exactly 16 characters, returns null before any cipher
        // work; the check counts chars, not the bytes getBytes produces.
        if (key == null) {
            return result;
        }
        if (key.length() != 16) {
            return result;
        }
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(8565));
        // Key and IV bytes use the platform default charset, while the plaintext below is encoded
        // with the charset decoded from entry 2976.
        byte[] raw = key.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(907));
        IvParameterSpec ivp = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivp);
        byte[] encrypted = cipher.doFinal(content.getBytes(StringDecoder.decode(2976)));
        // The raw ciphertext is binary, so it is Base64-encoded to be returned as a string.
        result = Base64.encode(encrypted);
        return result;
    }


    /**
     * 解密，失败时返回空字符串
     */
    public static String decrypt(String src) {
        // Uses the static sKey and ivParameter; any exception, including bad Base64 or a failed
        // doFinal, is caught and turned into an empty string.
        try {
            byte[] raw = sKey.getBytes(StringDecoder.decode(251));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(907));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(8565));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(ivParameter.getBytes()));
            byte[] encrypted1 = Base64.decode(src);//先用base64解密
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, StringDecoder.decode(2976));
            return originalString;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * 解密，失败时返回 null
     */
    public static String decrypt(String src, String sKey, String ivParameter) throws Exception {
        // The parameters shadow the static fields of the same names, so this overload never reads
        // the class defaults; although it declares throws Exception, every failure inside the try
        // returns null.
        try {
            byte[] raw = sKey.getBytes(StringDecoder.decode(42791));
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(907));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(8565));
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(ivParameter.getBytes()));
            byte[] encrypted1 = Base64.decode(src);//先用base64解密
            byte[] original = cipher.doFinal(encrypted1);
            String originalString = new String(original, StringDecoder.decode(2976));
            return originalString;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Maps each byte to two letters, high nibble first, by adding the nibble (0 to 15) to 'a', so
     * the output is twice the input length and uses only 'a' to 'p'; 0x3C gives 'd' then 'm'.
     * Masking with 0xF after the shift discards sign extension, so -1 becomes "pp", and an empty
     * array gives "".
     */
    public static String encodeBytes(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            strBuf.append((char) (((bytes[i] >> 4) & 0xF) + 'a'));
            strBuf.append((char) (((bytes[i]) & 0xF) + 'a'));
        }

        return strBuf.toString();
    }

    /**
     * 加密，失败时返回 null
     */
    public static String encrypt(String sSrc) {
        // Uses the same static sKey and ivParameter as decrypt(String), reading the key bytes with
        // the default charset; any exception yields null.
        try {
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(8565));
            byte[] raw = sKey.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(raw, StringDecoder.decode(907));
            IvParameterSpec iv = new IvParameterSpec(ivParameter.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            byte[] encrypted = cipher.doFinal(sSrc.getBytes(StringDecoder.decode(2976)));
            return Base64.encode(encrypted);//此处使用BAES64做转码。
        } catch (Exception ex) {
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
    }
}
