package com.welsavel.ignite.authenticator.events;

/** Error codes reported with the authenticator's events. */
public enum ErrorCode {
    IGNITE_SERVICE_UNAVAILABLE(1), IGNITE_SERVICE_INVALID_SESSION(2), FAILED_INIT_ENCRYPTION(3);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name();
    }
}
