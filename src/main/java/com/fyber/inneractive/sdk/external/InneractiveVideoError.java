package com.fyber.inneractive.sdk.external;

import java.util.Locale;

/** A video player's failure: what went wrong and the exception behind it, if any. */
public class InneractiveVideoError {
    /** The player's failures; the fatal ones leave nothing to retry with another media file. */
    public enum Error {
        ERROR_NO_MEDIA_FILES(true),
        ERROR_FAILED_PLAYING_MEDIA_FILE(false),
        ERROR_FAILED_PLAYING_ALL_MEDIA_FILES(true),
        ERROR_PRE_BUFFER_TIMEOUT(false),
        ERROR_BUFFER_TIMEOUT(false);

        private final boolean fatal;

        Error(boolean fatal) {
            this.fatal = fatal;
        }

        public boolean isFatal() {
            return fatal;
        }

        public String getErrorString() {
            return name().toLowerCase(Locale.US);
        }
    }

    private final Error playerError;
    private final Throwable cause;

    public InneractiveVideoError(Error playerError) {
        this(playerError, null);
    }

    public InneractiveVideoError(Error playerError, Throwable cause) {
        this.playerError = playerError;
        this.cause = cause;
    }

    public Error getPlayerError() {
        return playerError;
    }

    public Throwable getCause() {
        return cause;
    }

    public String description() {
        return cause == null ? playerError.getErrorString() : playerError.getErrorString() + ": " + cause;
    }
}
