package com.applovin.impl;

/** Converts a stored number (evbelor.vfito.LongWrapperFunction hands each one here). */
public final class w3 {
    private w3() {
    }

    /** The plainest conversion of a Long for a caller that takes any value: the number itself. */
    public static Object convert(Long value) {
        return value;
    }
}
