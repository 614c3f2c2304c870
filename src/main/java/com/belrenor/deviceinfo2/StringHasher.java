/*
 * Returns the lowercase hex digest of a string's bytes, encoded with the platform default charset.
 * Null or empty input is returned unchanged, and "" is returned if the algorithm is unavailable.
 */
package com.belrenor.deviceinfo2;

import android.text.TextUtils;

import com.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public abstract class StringHasher {

    public static String hashString(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }

        try {
            MessageDigest messagedigest = MessageDigest.getInstance(StringDecoder.decode(3668));
            messagedigest.reset();
            messagedigest.update(s.getBytes());
            byte[] bytes = messagedigest.digest();

            StringBuilder stringbuilder = new StringBuilder(bytes.length * 2);
            for (byte b : bytes)
            {
                // Each nibble gives exactly one hex digit, so byte 0x3c appends "3" then "c" and
                // every byte adds two characters.
                stringbuilder.append(Integer.toHexString((b & 0xf0) >>> 4));
                stringbuilder.append(Integer.toHexString(b & 0xf));
            }
            return stringbuilder.toString().toLowerCase(Locale.US);
        }
        catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        return "";
    }
}
