package com.welsavel.ignite.authenticator;

/** Holds the token the authenticator handed over. */
public final class IgniteManager {
    public AuthToken authToken;
}
