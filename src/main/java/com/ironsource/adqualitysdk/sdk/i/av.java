package com.ironsource.adqualitysdk.sdk.i;

/** Hears that the configuration was loaded. */
public abstract class av {
    public abstract void ﾒ();
}
