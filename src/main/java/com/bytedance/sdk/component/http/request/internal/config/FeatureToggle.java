package com.bytedance.sdk.component.http.request.internal.config;

/** A switch of the request client, read on each use. */
public interface FeatureToggle {
    boolean isEnabled();
}
