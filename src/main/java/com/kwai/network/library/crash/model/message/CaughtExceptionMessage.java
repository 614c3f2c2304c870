package com.kwai.network.library.crash.model.message;

/** An exception caught and reported by the SDK itself. */
public class CaughtExceptionMessage extends ExceptionMessage {
    @Override
    public String getTypePrefix() {
        return "CAUGHT_";
    }
}
