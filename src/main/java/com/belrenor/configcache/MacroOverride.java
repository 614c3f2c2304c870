package com.belrenor.configcache;

// One rule of the macro table: the macro's name, how it is overridden, and the value to use.
public final class MacroOverride {
    public String macro;
    public int mode;
    public String value;
}
