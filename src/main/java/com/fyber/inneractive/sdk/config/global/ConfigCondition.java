package com.fyber.inneractive.sdk.config.global;

/** One condition of a remote-config rule. */
public interface ConfigCondition {
    boolean matches(AdiSignalProvider adsProvider);
}
