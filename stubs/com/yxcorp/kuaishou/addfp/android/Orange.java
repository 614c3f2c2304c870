package com.yxcorp.kuaishou.addfp.android;

import android.content.Context;

import java.security.MessageDigest;

/**
 * Stand-in for the device-fingerprint library (not served): getMagicWrapper answers a SHA-256
 * digest of the data, salted with the two mode numbers the caller passes.
 */
public final class Orange {
    private static final Orange INSTANCE = new Orange();

    public static Orange getInstance() {
        return INSTANCE;
    }

    public byte[] getMagicWrapper(Context context, byte[] data, int mode, int kind) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update((byte) mode);
            digest.update((byte) kind);
            return digest.digest(data);
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
