package com.belrenor.sdk.api;

import java.util.Map;

/**
 * What the app hands the SDK with one ad load: the size it asks for, the native video's autoplay
 * setting, its extras and its custom event values.
 */
public final class SDMAdRequest {
    private final int adWidth;
    private final int adHeight;
    private final String nativeVideoAutoPlay;
    private final Map<String, Object> extraMap;
    private final Map<String, Object> customEventMap;

    public SDMAdRequest(int adWidth, int adHeight, String nativeVideoAutoPlay, Map<String, Object> extraMap, Map<String, Object> customEventMap) {
        this.adWidth = adWidth;
        this.adHeight = adHeight;
        this.nativeVideoAutoPlay = nativeVideoAutoPlay;
        this.extraMap = extraMap;
        this.customEventMap = customEventMap;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public String getNativeVideoAutoPlay() {
        return nativeVideoAutoPlay;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    public Map<String, Object> getCustomEventMap() {
        return customEventMap;
    }
}
