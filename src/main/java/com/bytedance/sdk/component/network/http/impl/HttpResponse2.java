/*
 * Wraps the outcome of one attempt: either a live connection with its status code, or a synthetic
 * status and message when no usable response exists. Status -1 means no code was read and -2 means
 * the call was canceled; isSuccess accepts only 2xx codes. Header and body access go through the
 * stored connection, while the request's options receive timing hooks around body creation.
 */
package com.bytedance.sdk.component.network.http.impl;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.http.request.BaseRequest;
import com.bytedance.sdk.component.http.request.BaseResponse;
import com.bytedance.sdk.component.http.request.Headers;
import com.bytedance.sdk.component.http.request.RequestTiming;
import com.bytedance.sdk.component.http.request.ResponseBody;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HttpResponse2 extends BaseResponse {
    /**
     * Negative codes can never collide with real HTTP statuses.
     */
    public static int STATUS_UNKNOWN = -1;
    public static int STATUS_CANCELED = -2;
    String message;
    BaseRequest request;
    HttpURLConnection connection;
    final int statusCode;
    /**
     * Holds the URL of the host that produced this response when host fallback is used.
     */
    String redirectUrl;

    public HttpResponse2(int statusCode, String message, BaseRequest request) {
        this.message = message;
        this.request = request;
        this.statusCode = statusCode;
    }

    public HttpResponse2(int statusCode, String message, BaseRequest request, String redirectUrl) {
        this.message = message;
        this.request = request;
        this.statusCode = statusCode;
        this.redirectUrl = redirectUrl;
    }

    /**
     * This form leaves message null, so getMessage reads the server's reason phrase.
     */
    public HttpResponse2(HttpURLConnection connection, BaseRequest request, int statusCode) {
        this.connection = connection;
        this.request = request;
        this.statusCode = statusCode;
    }

    @Override
    public boolean isSuccess() {
        return this.statusCode >= 200 && this.statusCode < 300;
    }

    @Override
    public String getMessage() throws IOException {
        // A stored message takes precedence over the server's reason phrase.
        if (!TextUtils.isEmpty(this.message)) {
            return this.message;
        }
        return this.connection.getResponseMessage();
    }

    @Override
    public RequestTiming getBody() {
        // Returns timing built from the request options, not the payload; null when there are no
        // options.
        if (getRequest() == null || getRequest().options == null) {
            return null;
        }
        return new RequestTiming(getRequest().options);
    }

    /**
     * Creates a fresh body and closes it, which closes the stream and disconnects; any error,
     * including a missing connection, is swallowed.
     */
    @Override
    public void close() {
        try {
            getResponseBody().close();
        } catch (Exception e) {
        }
    }

    @Override
    public long getSentRequestMillis() {
        return 0L;
    }

    public BaseRequest getRequest() {
        return this.request;
    }

    @Override
    public int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    @Override
    public long getReceivedResponseMillis() {
        return 0L;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    /**
     * Each call opens a new body; if the normal input stream fails, as HttpURLConnection does for
     * status 400 and above, the error stream is used, and null is returned if both fail. The
     * timing hooks surround stream creation only, not the actual reading.
     */
    @Override
    public ResponseBody getResponseBody() {
        if (this.request != null && this.request.options != null) {
            this.request.options.onReadStart();
        }
        HttpResponseBody body = null;
        try {
            body = new HttpResponseBody(this.connection);
        } catch (Exception e) {
            try {
                body = new HttpResponseBody(this.connection, this.connection.getErrorStream());
            } catch (Throwable th) {
                th.getMessage();
            }
        }
        if (this.request != null && this.request.options != null) {
            this.request.options.onReadEnd();
        }
        return body;
    }

    @Override
    public String toString() {
        return "";
    }

    /**
     * Flattens headers into alternating name and value entries, one pair per value, so a name with
     * three values yields six entries. For status 206 one header name, compared without case, is
     * dropped. Without a connection an empty header set is returned.
     */
    @Override
    public Headers getHeaders() {
        if (this.connection == null) {
            return new Headers(new String[0]);
        }
        List<String> headersArrayList = new ArrayList<>();
        Map<String, List<String>> responseHeaders = this.connection.getHeaderFields();
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            for (String headerValue : entry.getValue()) {
                if (StringDecoder.d(15323).equalsIgnoreCase(entry.getKey())
                        && this.getStatusCode() == 206) {
                    continue;
                }
                headersArrayList.add(entry.getKey());
                headersArrayList.add(headerValue);
            }
        }

        String[] array = headersArrayList.toArray(new String[headersArrayList.size()]);
        return new Headers(array);
    }
}
