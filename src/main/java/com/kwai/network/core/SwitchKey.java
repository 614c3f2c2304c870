package com.kwai.network.core;

/** The id of one item of the remote switch config. */
public class SwitchKey {
    private final String key;

    public SwitchKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
