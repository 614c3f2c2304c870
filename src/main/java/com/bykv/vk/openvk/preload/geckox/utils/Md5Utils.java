package com.bykv.vk.openvk.preload.geckox.utils;

import java.io.InputStream;
import java.security.MessageDigest;

public class Md5Utils {
    /** Throws when the stream's MD5 (hex) is not the expected one. */
    public static void checkMd5(InputStream in, String expected) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            digest.update(buf, 0, n);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        if (!hex.toString().equalsIgnoreCase(expected)) {
            throw new RuntimeException("md5 " + hex + " != " + expected);
        }
    }
}
