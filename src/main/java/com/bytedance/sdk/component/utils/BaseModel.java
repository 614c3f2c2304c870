package com.bytedance.sdk.component.utils;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * Names for the files the SDK keeps: a cached resource's file name is the MD5 of its address.
 */
public class BaseModel {

    /** The hex MD5 of the text, or null for empty text. */
    public static String toFileName(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return name.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
