package com.bytedance.sdk.openadsdk.net;

/**
 * A stored setting's text and how a caller reads it as its own type.
 */
public final class SettingsValue {

    /** Reads a stored setting's text as a value; null when the text does not fit. */
    public interface Parser<T> {
        T parse(String value);
    }
}
