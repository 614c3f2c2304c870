package com.brilano.sdk.core.common.request2;

/** A reward callback request built by ConfigParser: its URL, or empty with the reason it could not be built. */
public final class LoadResult {
    private final String url;
    private final String errorMessage;

    LoadResult(String url, String errorMessage) {
        this.url = url;
        this.errorMessage = errorMessage;
    }

    public String getUrl() {
        return url;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
