package com.danikula.myvideocache.file;

import java.math.BigInteger;
import java.security.MessageDigest;

/** Stand-in for the danikula video-cache library (not served): the md5 of the url as file name. */
public class Md5FileNameGenerator implements FileNameGenerator {
    @Override
    public String generate(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode());
        }
    }
}
