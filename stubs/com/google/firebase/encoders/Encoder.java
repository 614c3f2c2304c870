package com.google.firebase.encoders;

/**
 * Stand-in for Firebase's Encoder (not served): writes one value into a context; it carries the
 * name that the tree's encoders override.
 */
public interface Encoder<TValue, TContext> {
    void encode(TValue value, TContext context);
}
