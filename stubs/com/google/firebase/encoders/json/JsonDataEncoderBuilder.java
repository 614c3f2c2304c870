package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ValueEncoderContext;

/**
 * Stand-in for Firebase's JSON encoder builder (not served): only its string encoder, which writes
 * the string as it is.
 */
public final class JsonDataEncoderBuilder {
    private JsonDataEncoderBuilder() {}

    public static void encodeString(String value, ValueEncoderContext context) {
        context.add(value);
    }
}
