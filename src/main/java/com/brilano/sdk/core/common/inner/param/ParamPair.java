/*
 * Holds a key and a value as strings, set once in the constructor and read through the public
 * getters. Neither argument is checked for null.
 */
package com.brilano.sdk.core.common.inner.param;

import com.SigL360;

import evbelor.vfito.StringCipher;

/**
 * Key-value pair.
 */
public final class ParamPair {
    protected String key;
    protected String value;

    public ParamPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    private String describe() {
        return StringCipher.appendAndBuild(new StringBuilder(SigL360.d(24338)).append(key).append(SigL360.d(24339)),
                value, SigL360.d(24340));
    }

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }
}
