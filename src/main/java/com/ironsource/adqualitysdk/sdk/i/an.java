package com.ironsource.adqualitysdk.sdk.i;

/** Keeps the values the app's calls set, in the SDK's storage. */
public final class an {
    private final je ﻐ;

    public an(je storage) {
        this.ﻐ = storage;
    }

    public final void ｋ(String key, String value) {
        ﻐ.ｋ(key, value, null);
    }
}
