package com.belrenor.device2;

import android.util.Base64;

/**
 * The SDK's text encodings: Base64 (alphabet), and a variant whose characters are swapped, index
 * for index, into customAlphabet once one is set (the broadcast action and the report batches use
 * it). decode is the layer the SDK puts over some hidden strings: by the project's rule nothing is
 * decoded there, and the token passes through unchanged.
 */
public final class CryptoUtil {
    public static final char[] alphabet =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
    public static volatile String customAlphabet;

    private CryptoUtil() {
    }

    /** Standard Base64 without line breaks. */
    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /** The Base64 form of a text (UTF-8). */
    public static String encryptString(String text) {
        try {
            return encodeBytes(text.getBytes("UTF-8"));
        } catch (Throwable t) {
            return "";
        }
    }

    /** Base64 of the text, each character swapped into customAlphabet when one is set. */
    public static String encode(String text) {
        String base64 = encryptString(text);
        String custom = customAlphabet;
        if (custom == null || custom.isEmpty()) {
            return base64;
        }
        StringBuilder out = new StringBuilder(base64.length());
        for (char c : base64.toCharArray()) {
            char mapped = c;
            for (int i = 0; i < 64; i++) {
                if (alphabet[i] == c && i < custom.length()) {
                    mapped = custom.charAt(i);
                    break;
                }
            }
            out.append(mapped);
        }
        return out.toString();
    }

    public static String decode(String token) {
        return token;
    }
}
