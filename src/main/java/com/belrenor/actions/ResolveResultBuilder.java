package com.belrenor.actions;

/** Gathers how an open ended, before the result is fixed. */
public final class ResolveResultBuilder {
    public int statusCode;
    public String packageName;
}
