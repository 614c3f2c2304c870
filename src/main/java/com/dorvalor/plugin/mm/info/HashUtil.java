package com.dorvalor.plugin.mm.info;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class HashUtil {

    /** The MD5 of the text's UTF-8 bytes, in lower-case hex. */
    public static String hash(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
