package com.brilano.sdk.core.common.net.request;

import java.util.Map;

/**
 * One HTTP request as the calls send it: url, method, body with its content type, and headers. A
 * redirect followed by HttpUrlConnectionCall overwrites url.
 */
public final class Request2 {
    public String url;
    public String method;
    public String contentType;
    public byte[] body;
    public Map<String, String> headers;

    public static final class Builder {
        private final Request2 request = new Request2();

        public final Builder setUrl(String url) {
            this.request.url = url;
            return this;
        }

        public final Builder setMethod(String method) {
            this.request.method = method;
            return this;
        }

        public final Builder setContentType(String contentType) {
            this.request.contentType = contentType;
            return this;
        }

        public final Builder setBody(byte[] body) {
            this.request.body = body;
            return this;
        }

        public final Builder setHeaders(Map<String, String> headers) {
            this.request.headers = headers;
            return this;
        }

        public final Request2 build() {
            return this.request;
        }
    }
}
