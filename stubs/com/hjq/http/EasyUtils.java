package com.hjq.http;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/** Stand-in for EasyHttp's (com.hjq.http, not served) file helpers used by downloads. */
public final class EasyUtils {

    private EasyUtils() {
    }

    /** Null when the file can't be opened. */
    public static InputStream openFileInputStream(File file) {
        try {
            return new FileInputStream(file);
        } catch (IOException e) {
            return null;
        }
    }

    /** Lower-case hex MD5 of the stream, which is closed; null when it can't be read. */
    public static String getFileMd5(InputStream in) {
        if (in == null) {
            return null;
        }
        try (InputStream input = in) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
