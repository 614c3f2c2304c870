package com.bytedance.sdk.component.event.core;

/**
 * Argument checks of the event engine's entry points.
 */
public class EventLogger {

    /** Throws IllegalArgumentException with the message when the value is null. */
    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
