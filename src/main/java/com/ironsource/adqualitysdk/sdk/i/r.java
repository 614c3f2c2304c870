package com.ironsource.adqualitysdk.sdk.i;

/** A marker that the init's callbacks share. */
public interface r {
}
