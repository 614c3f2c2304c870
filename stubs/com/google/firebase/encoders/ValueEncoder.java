package com.google.firebase.encoders;

/**
 * Stand-in for Firebase's ValueEncoder (not served): an encoder that writes a plain value.
 */
public interface ValueEncoder<T> extends Encoder<T, ValueEncoderContext> {
}
