package com.ironsource.adqualitysdk.sdk.strings;

/** One HTTP exchange's outcome: the body, the status code and message, and how long it took. */
public final class EventSink2 {
    private final String body;
    private final int code;
    private final String message;
    private final long elapsedMillis;

    public EventSink2(String body, int code, String message, long elapsedMillis) {
        this.body = body;
        this.code = code;
        this.message = message;
        this.elapsedMillis = elapsedMillis;
    }

    public String getBody() {
        return body;
    }
}
