package com.fyber.inneractive.sdk.config;

/** Privacy flags: whether the user's data is restricted. */
public final class PrivacyFlags {
    public boolean restricted;
}
