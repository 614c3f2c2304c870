package com.welsavel.ignite.authenticator;

/** A session token and the second it expires at. */
public final class AuthToken {
    public final String token;
    public final long expiresAt;

    public AuthToken(String token, long expiresAt) {
        this.token = token;
        this.expiresAt = expiresAt;
    }
}
