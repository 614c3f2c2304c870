package com.fyber.inneractive.sdk.config;

/**
 * One reading of the device's advertising id values: the id (a), the flag the auction reads as its Boolean
 * parameter (b: nothing in the tree names it) and whether ad tracking is limited (c).
 */
public final class v {
    public final String a;
    public final Boolean b;
    public final boolean c;

    public v(String a, Boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
