package com.moloco.sdk;

/** The SDK's build constants. Its one reader (the mediation adapter) reads the version field by a hidden name, by reflection. */
public final class BuildConfig {
}
