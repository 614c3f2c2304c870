/*
 * Holds the outcome of one HTTP exchange: the request that produced it, the status code and
 * message, any Throwable raised on the way, the body or error wrapper, and the response headers.
 * Both call classes fill it through ResponseBuilder, chaining setters and finishing with build().
 * Any field may stay at its default, so statusCode is 0 and the others are null when a call fails
 * before a response arrives.
 */
package com.brilano.sdk.core.common.net.request;

import com.StringDecoder;

import java.util.List;
import java.util.Map;

import helper.text.ToStringHelper;

public final class Response2 {
    public Request2 request;
    public int statusCode;
    public String statusMessage;
    public Throwable exception;
    public ErrorDetail error;
    public Map<String, List<String>> headers;

    private Response2() {
    }
    /**
     * Public entry point used by ResponseBuilder.build(); the byte argument is never read and only
     * chains to the private no-argument constructor.
     */
    public Response2(byte ignored) {
        this();
    }

    private boolean isSuccessful() {
        return this.statusCode == 200 || this.statusCode == 201 || this.statusCode == 204;
    }

    @Override
    public final String toString() {
        // Builds the text from decoded label fragments interleaved with each field, then hands the
        // builder, the headers map and a closing '}' to ToStringHelper to finish the string.
        return ToStringHelper.appendAndClose(new StringBuilder(StringDecoder.d(16958)).append(this.request).append(StringDecoder.d(16959)).append(this.statusCode)
                .append(StringDecoder.d(50643)).append(this.statusMessage).append(StringDecoder.d(50644)).append(this.exception).append(StringDecoder.d(16961))
                .append(this.error).append(StringDecoder.d(16962)), this.headers, '}');
    }

    /**
     * Mutable staging area for a Response2. Every setter returns the same builder so calls can be
     * chained in any order.
     */
    public static final class ResponseBuilder {
        private Request2 request;
        private int statusCode;
        private String statusMessage;
        private Throwable exception;
        private ErrorDetail error;
        private Map<String, List<String>> headers;

        public final ResponseBuilder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public final ResponseBuilder setRequest(Request2 request) {
            this.request = request;
            return this;
        }

        public final ResponseBuilder setError(ErrorDetail error) {
            this.error = error;
            return this;
        }

        public final ResponseBuilder setStatusMessage(String statusMessage) {
            this.statusMessage = statusMessage;
            return this;
        }

        public final ResponseBuilder setException(Throwable exception) {
            this.exception = exception;
            return this;
        }

        public final ResponseBuilder setHeaders(Map<String, List<String>> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * Copies the builder's current values into a fresh Response2, so later setter calls do not
         * change a response already built. The headers map and other objects are assigned by
         * reference, not duplicated.
         */
        public final Response2 build() {
            Response2 response = new Response2((byte)0);
            response.request = this.request;
            response.statusCode = this.statusCode;
            response.statusMessage = this.statusMessage;
            response.exception = this.exception;
            response.error = this.error;
            response.headers = this.headers;
            return response;
        }
    }
}
