package com.kwai.network.core;

/** Why an image load failed, as its listener hears it (TaskExecutor gives the cause's text). */
public class LoadError {
    public final String message;
    public final Throwable cause;

    public LoadError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }
}
