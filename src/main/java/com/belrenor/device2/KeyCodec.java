package com.belrenor.device2;

/**
 * The second layer of the SDK's hidden config keys (applied after com.StringDecoder). The
 * project's rule keeps hidden strings hidden: nothing is decoded here, and a key token passes
 * through unchanged, so a value stored and read under the same key still meets itself.
 */
public final class KeyCodec {
    private KeyCodec() {
    }

    public static String decode(String token) {
        return token;
    }
}
