package com.belrenor.provider;

/**
 * What the native advanced outer view asks its owner (advanced.NativeAdvancedController, set by
 * ATOutNativeAdvancedViewGroup.setProvider): whether the ad is ready to show.
 */
public interface AdViewProvider {
    boolean isReady();
}
