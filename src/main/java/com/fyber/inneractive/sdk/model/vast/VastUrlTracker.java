package com.fyber.inneractive.sdk.model.vast;

/** One tracking url of a VAST ad. */
public final class VastUrlTracker {
    public final String url;

    private VastUrlTracker(String url) {
        this.url = url;
    }

    public static VastUrlTracker fromUrl(String url) {
        return new VastUrlTracker(url);
    }
}
