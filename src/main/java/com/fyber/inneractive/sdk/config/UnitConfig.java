package com.fyber.inneractive.sdk.config;

/** The settings of the ad unit an ad is loaded for. */
public interface UnitConfig {
}
