package com.belrenor.actions;

/** Gathers what UrlLauncher is asked to open, before the request is fixed. */
public final class ResolveRequestBuilder {
    public String url;
    public boolean isAppStore;
    public String sourceTag;
    public String extra;
    public boolean flag;
}
