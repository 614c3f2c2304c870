package com.brilano.sdk.core.common.net.request;

/**
 * The body of a response (Response2.error), read as text; HttpLoader reads the raw form when its
 * request asks for it (useRawBody) and the other form otherwise.
 */
public abstract class ErrorDetail {
    public abstract String getRawBody();

    public abstract String getBody();
}
