package com.bytedance.sdk.component.http.client;

import okhttp3.Response;

/**
 * The answer to a call: its status, headers and body, when the request was sent and the answer
 * received, and the group (the request's label) it belongs to.
 */
public class HttpResponse {
    private final Response response;
    private final String group;
    private final int retryCount;

    HttpResponse(Response response, String group, int retryCount) {
        this.response = response;
        this.group = group;
        this.retryCount = retryCount;
    }

    /** How many times the call was tried again before this answer came. */
    public int retryCount() {
        return retryCount;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    public int getCode() {
        return response.code();
    }

    public String getMessage() {
        return response.message();
    }

    public HttpHeaders getHeaders() {
        return new HttpHeaders(response.headers());
    }

    public HttpResponseBody getBody() {
        return response.body() == null ? null : new HttpResponseBody(response.body());
    }

    public long getSentTime() {
        return response.sentRequestAtMillis();
    }

    public long getReceivedTime() {
        return response.receivedResponseAtMillis();
    }

    /** The address that answered (after any redirect or change of host). */
    public String getExtraInfo() {
        return response.request().url().toString();
    }

    public String getGroup() {
        return group;
    }
}
