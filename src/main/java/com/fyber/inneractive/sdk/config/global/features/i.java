package com.fyber.inneractive.sdk.config.global.features;

/** Gives a number that the remote config sets for ad units, or null when it sets none. */
public interface i {
    Integer a(String name);
}
