package com.fyber.inneractive.sdk.config;

/**
 * The user's privacy state as the SDK holds it (ExtraDataManager reads it before it writes a privacy-bound entry).
 * Nothing in the tree sets the flags: null, so no entry is held back for them.
 */
public final class PrivacySettings {
    public static final PrivacySettings INSTANCE = new PrivacySettings();

    public volatile PrivacyFlags privacyFlags;
}
