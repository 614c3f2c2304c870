package com.fyber.inneractive.sdk.config;

/** An ad unit's native settings; a unit that has them shows native ads. */
public final class NativeConfig {
}
