package com.belrenor.actions;

/**
 * A URL UrlLauncher opens: whether it is a store link, the ad's source tag, the package to prefer
 * (extra) and whether the ad is a template ad (flag).
 */
public final class ResolveRequest {
    public final String url;
    public final boolean isAppStore;
    public final String sourceTag;
    public final String extra;
    public final boolean flag;

    public ResolveRequest(ResolveRequestBuilder builder) {
        this.url = builder.url;
        this.isAppStore = builder.isAppStore;
        this.sourceTag = builder.sourceTag;
        this.extra = builder.extra;
        this.flag = builder.flag;
    }
}
