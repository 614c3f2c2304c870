package io.appmetrica.analytics.coreutils.internal.logger;

import android.util.Log;

/** Logs the library's messages that the app may see. */
public final class PublicLogger {
    private final String tag;

    PublicLogger(String tag) {
        this.tag = tag;
    }

    public void info(String message) {
        Log.i(tag, message);
    }
}
