package com.bytedance.sdk.component.http.request;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An immutable request: URL, method, headers (a name may repeat) and body. The client that makes
 * its call sets itself as the request's callback, which gives the call its timeouts and
 * interceptors.
 */
public class BaseRequest {
    private final RequestUrl url;
    private final String method;
    private final Map<String, List<String>> headers;
    private final RequestBody body;
    private final String label;
    private final List<String> names;
    private final long timeoutMillis;
    private final int retryCount;
    public ClientConfig callback;
    public RequestEvents options;

    BaseRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers;
        this.body = builder.body;
        this.label = builder.label;
        this.names = builder.names;
        this.timeoutMillis = builder.timeoutMillis;
        this.retryCount = builder.retryCount;
        this.callback = builder.callback;
        this.options = builder.options;
    }

    public RequestUrl getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public RequestBody getBody() {
        return body;
    }

    public String getLabel() {
        return label;
    }

    /** Other URLs to try, in order, when the request's own URL fails. */
    public List<String> getNames() {
        return names;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setCallback(ClientConfig callback) {
        this.callback = callback;
    }

    /** A builder holding everything of this request, to change some of it. */
    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.url = url;
        builder.method = method;
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            builder.headers.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        builder.body = body;
        builder.label = label;
        builder.names = names;
        builder.timeoutMillis = timeoutMillis;
        builder.retryCount = retryCount;
        builder.callback = callback;
        builder.options = options;
        return builder;
    }

    public static class Builder {
        RequestUrl url;
        // The method names are the hidden ids the call compares them with (273 no body, 272 body).
        String method = StringDecoder.d(273);
        final Map<String, List<String>> headers = new LinkedHashMap<>();
        RequestBody body;
        String label;
        List<String> names;
        long timeoutMillis = 30 * 1000;
        int retryCount;
        ClientConfig callback;
        RequestEvents options;

        public Builder url(String url) {
            this.url = RequestUrl.parse(url);
            return this;
        }

        public Builder get() {
            this.method = StringDecoder.d(273);
            this.body = null;
            return this;
        }

        public Builder post(RequestBody body) {
            this.method = StringDecoder.d(272);
            this.body = body;
            return this;
        }

        public Builder addHeader(String name, String value) {
            List<String> values = headers.get(name);
            if (values == null) {
                values = new ArrayList<>();
                headers.put(name, values);
            }
            values.add(value);
            return this;
        }

        public BaseRequest build() {
            return new BaseRequest(this);
        }
    }
}
