package com.bytedance.sdk.component.image;

/** One fetch the loader asks its fetcher for: the address, and whether headers and timings are wanted. */
public class FetchRequest {
    private final String url;
    private final boolean headerRequired;
    private final boolean timingEnabled;

    public FetchRequest(String url, boolean headerRequired, boolean timingEnabled) {
        this.url = url;
        this.headerRequired = headerRequired;
        this.timingEnabled = timingEnabled;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHeaderRequired() {
        return headerRequired;
    }

    public boolean isTimingEnabled() {
        return timingEnabled;
    }
}
