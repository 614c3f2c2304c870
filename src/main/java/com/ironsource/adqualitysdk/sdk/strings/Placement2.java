package com.ironsource.adqualitysdk.sdk.strings;

/** Picks the found values a search looks for. */
public abstract class Placement2 {
    public abstract boolean matches(Event event);
}
