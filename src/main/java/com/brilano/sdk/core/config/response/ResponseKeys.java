package com.brilano.sdk.core.config.response;

/**
 * Keys of a network response's extras. The tree names no key for the custom payload object, so
 * it is a plain key of the project's own.
 */
public final class ResponseKeys {
    public static final String PAYLOAD = "payload";

    private ResponseKeys() {
    }
}
