package com.kwai.network.core;

/** The value type of a reported event: a plain count or a precision (sampled) measure. */
public enum BlendMode2 {
    DEFAULT("default"),
    PRECISION("precision");

    public final String value;

    BlendMode2(String value) {
        this.value = value;
    }
}
