package com.google.firebase.encoders;

/**
 * Stand-in for Firebase's ValueEncoderContext (not served): where an encoder writes a value.
 */
public interface ValueEncoderContext {
    ValueEncoderContext add(String value);
}
