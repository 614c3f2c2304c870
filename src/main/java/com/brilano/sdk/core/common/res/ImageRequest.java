package com.brilano.sdk.core.common.res;

/** One image to load: its resource type (1 an ad's image, 3 an icon) and its url. */
public final class ImageRequest {
    public final int type;
    public final String url;

    public ImageRequest(int type, String url) {
        this.type = type;
        this.url = url;
    }
}
