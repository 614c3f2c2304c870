package com.ironsource.adqualitysdk.sdk.strings;

/** A block's scope: a ConfigHolder2 nested in the enclosing one. */
public final class Scope extends ConfigHolder2 {
    public Scope(ConfigHolder2 parent) {
        super(parent);
    }
}
