package com.ironsource.adqualitysdk.sdk.strings;

/** Rule names as the engine keys them. */
public final class Identifiers {
    private Identifiers() {
    }

    public static String normalize(String name) {
        return name == null ? null : name.trim();
    }
}
