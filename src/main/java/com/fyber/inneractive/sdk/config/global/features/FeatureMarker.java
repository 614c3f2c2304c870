package com.fyber.inneractive.sdk.config.global.features;

/** Marks the features that only carry remote values, with no typed getters of their own. */
public interface FeatureMarker {
}
