package com.ironsource.adqualitysdk.sdk.strings;

/** Tells where a watched view is: what a report names it by. */
public abstract class JsonPathUtil {
    public abstract String describe(Object target);
}
