package com.kwai.network.core;

/** The crash monitor's fixed values. */
public final class CrashConstants {
    // The project's own value (none in the tree): crash files left by earlier runs are uploaded 10 seconds after start.
    public static final long UPLOAD_DELAY_SECONDS = 10;

    private CrashConstants() {
    }
}
