package com.kwai.network.core;

/**
 * How BitmapDecoder sizes a decode: NONE keeps the source, SAFE only keeps it within the largest
 * texture, POWER_OF_TWO and the default CENTER_INSIDE sample down toward the target, EXACTLY and
 * EXACTLY_STRETCHED scale again afterwards (stretched also up).
 */
public enum ScaleMode {
    NONE,
    SAFE,
    POWER_OF_TWO,
    CENTER_INSIDE,
    EXACTLY,
    EXACTLY_STRETCHED
}
