package com.fyber.inneractive.sdk.config.global.features;

/** Where a click's destination opens; the key is the remote value that selects it. */
public enum OpenMode {
    OPEN("open"), INTERNAL("internal"), EXTERNAL("external"), NONE("none");

    public final String mKey;

    OpenMode(String key) {
        this.mKey = key;
    }
}
