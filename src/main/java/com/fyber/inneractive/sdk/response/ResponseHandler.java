package com.fyber.inneractive.sdk.response;

/** Hands a response parser the answer's body and fills the parser's response from the answer's metadata. */
public interface ResponseHandler {
    String getResponseBody();

    void populate(ResponseParser responseParser);
}
