package com.belrenor.click;

/**
 * The click SdkManager reports when the host app comes back into view: the handler that opened
 * the ad (its request and offer).
 */
public final class ClickCallbackAdapter {
    public final BaseClickHandler source;

    public ClickCallbackAdapter(BaseClickHandler source) {
        this.source = source;
    }
}
