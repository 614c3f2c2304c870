package com.jalrilio.duanju.http.model;

/**
 * Base64 text of bytes and back, as AESOperator turns cipher text into text; hands on to
 * java.util.Base64.
 */
final class Base64 {

    private Base64() {
    }

    static String encode(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }

    static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
