/*
 * Turns a string into a short name by hashing it with a MessageDigest whose algorithm name is
 * decoded at run time, then printing the digest's magnitude in base 36.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestStringHasher implements FileNameGenerator {
    @Override
    public String hash(String input) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(3668));
            // getBytes uses the platform default charset, so the same input hashes the same only
            // under the same default encoding.
            md.update(input.getBytes());
            digest = md.digest();
        } catch (NoSuchAlgorithmException e) {
            Logger3.logThrowable(e);
        }

        // BigInteger reads the digest as a signed two's-complement number. abs drops the sign, so
        // the base-36 text never starts with a minus.
        BigInteger bi = new BigInteger(digest);
        return bi.abs().toString(36);
    }
}
