package com.welsavel.ignite.authenticator.entities;

/**
 * Immutable result of parsing an auth response: whether the matching role was found, plus the name
 * that was read.
 */
public final class AuthResult {
    /** The name. */
    public final String name;

    /** The enabled. */
    public final boolean enabled;

    /**
     * Instantiates a new AuthResult
     *
     * @param enabled the enabled
     * @param name    the name
     */
    public AuthResult(boolean enabled, String name) {
        this.name = name;
        this.enabled = enabled;
    }
}
