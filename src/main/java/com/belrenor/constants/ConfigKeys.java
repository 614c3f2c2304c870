/*
 * Builds, once at class load, a default key and a one-entry map from a Base64-encoded key to a
 * decoded value.
 */
package com.belrenor.constants;

import com.StringDecoder;

import java.util.HashMap;

public abstract class ConfigKeys {
    public static final String defaultKey;
    public static final HashMap keyMap;

    static {
        String k1 = Base64Encoder.encode(StringDecoder.decode(23144));
        defaultKey = Base64Encoder.encode(StringDecoder.decode(23145));
        keyMap = new HashMap();
        keyMap.put(k1, StringDecoder.decode(23146));
    }
}
