/*
 * Triple-DES encrypts and decrypts text through the JCE, using Android's Base64 with DEFAULT flags
 * for the text form. Both methods rebuild the same key and IV from StringDecoder entries 9313 and
 * 9316 on every call, with factory and transformation names from entries 9314 and 9315 and charset
 * 2976, so each reverses the other. Failures from key setup, cipher init, Base64 or doFinal
 * propagate to the caller.
 */
package com.jalrilio.duanju.http.model;

import com.StringDecoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 采用3DES算法加密和解密
 */
public class ContentDesUtil {
    //密钥
    private final static String secretKey = "YOUR_3DES_KEY_HERE";
    //向量
    private final static String iv = "51518888";
    //编码方式
    private final static String encoding = "utf-8";

    /**
     * 3DES解密
     *
     * @param encryptText 加密文本
     * @return
     * @throws Exception
     */
    public static String decode(String encryptText) throws Exception {
        // DESedeKeySpec reads the first 24 bytes of the decoded key text and throws
        // InvalidKeyException if there are fewer.
        DESedeKeySpec spec = new DESedeKeySpec(StringDecoder.decode(9313).getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance(StringDecoder.decode(9314));
        SecretKey deskey = keyfactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance(StringDecoder.decode(9315));
        IvParameterSpec ips = new IvParameterSpec(StringDecoder.decode(9316).getBytes());
        cipher.init(Cipher.DECRYPT_MODE, deskey, ips);
        byte[] bytes = android.util.Base64.decode(encryptText, android.util.Base64.DEFAULT);
        return new String(cipher.doFinal(bytes), StringDecoder.decode(2976));
    }

    /**
     * 3DES加密
     *
     * @param plainText 普通文本
     * @return
     * @throws Exception
     */
    public static String encode(String plainText) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(StringDecoder.decode(9313).getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance(StringDecoder.decode(9314));
        SecretKey deskey = keyfactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance(StringDecoder.decode(9315));
        IvParameterSpec ips = new IvParameterSpec(StringDecoder.decode(9316).getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
        // DEFAULT flags wrap the Base64 output with line breaks and end it with a newline, so the
        // returned text contains newline characters.
        return android.util.Base64.encodeToString(cipher.doFinal(plainText.getBytes(StringDecoder.decode(2976))), android.util.Base64.DEFAULT);
    }
}
