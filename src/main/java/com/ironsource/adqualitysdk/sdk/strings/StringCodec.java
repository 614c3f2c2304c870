package com.ironsource.adqualitysdk.sdk.strings;

/** Names as the rules store them: one shared instance per name. */
public final class StringCodec {
    private StringCodec() {
    }

    public static String decode(String name) {
        return name == null ? null : name.intern();
    }
}
