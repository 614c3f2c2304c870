package com.brilano.sdk.core.common.util;

/**
 * Key names derived from a text (SdkConstants' derived preference key): the text's hex digest,
 * the form HexEncoder gives the SDK's keys. Written from SdkConstants, its one caller.
 */
public final class KeyUtils {
    private KeyUtils() {
    }

    public static String derive(String text) {
        return HexEncoder.encode(text);
    }
}
