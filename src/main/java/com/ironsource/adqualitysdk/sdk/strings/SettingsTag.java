package com.ironsource.adqualitysdk.sdk.strings;

/** The keys of a network's entry in the init report. */
public final class SettingsTag {
    public static final String KEY_VERSION = "version";
    public static final String KEY_LOAD = "loaded";

    private SettingsTag() {
    }
}
