package com.brilano.sdk.core.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Hex digests of texts: MD5 for keys and signatures, SHA-1 for nonces. */
public class HexEncoder {

    public static String encode(String text) {
        return digest("MD5", text);
    }

    public static String digest(String text) {
        return encode(text);
    }

    public static String hash(String text) {
        return digest("SHA-1", text);
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm)
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
