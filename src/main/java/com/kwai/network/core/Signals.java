package com.kwai.network.core;

/** The signal kinds that enum key paths name (EnumSetting, ParsedEnumValue); an unknown name falls back to a default one. */
public final class Signals {
    public enum AcSignals {
        b,
        g
    }
}
