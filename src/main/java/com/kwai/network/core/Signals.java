package com.kwai.network.core;

/** The signal kinds that enum key paths name (EnumSetting, ParsedEnumValue); an unknown name falls back to a default one. */
public final class Signals {
    public enum AcSignals {
        b,
        g,
        // Named by CommandRegistry.dispatch: a style of this kind is kept, a link of this kind is not.
        KEYED,
        NONE
    }
}
