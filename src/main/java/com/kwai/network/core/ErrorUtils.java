package com.kwai.network.core;

/** Text for a failed request's answer (HttpClient2): the exception's class and message. */
public final class ErrorUtils {
    private ErrorUtils() {
    }

    public static String describe(Throwable error) {
        return String.valueOf(error);
    }
}
