package com.fyber.inneractive.sdk.config;

/** Defaults that hold while the remote configuration names none. */
public final class ConfigDefaults {
    public static int mode;
}
