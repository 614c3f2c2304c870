package com.kwai.network.core;

import java.util.List;
import java.util.Map;

/** The SDK's network service: it executes one request and answers its result. */
public interface AdService {
    String getName();

    void execute(AdRequest2 request, AdResult callback);

    /** One request: where it goes, how, and what it carries. */
    interface AdRequest2 {
        String getUrl();

        String getMethod();

        String getBody();

        String getContentType();

        List<String> getHeaderList();

        boolean isSecure();

        /** Parts of the path that the host resolver may replace; none by default. */
        default Map<String, String> getPathParams() {
            return null;
        }

        /** The key under which a pending request is remembered for a retry. */
        default String requestKey() {
            return getUrl();
        }
    }

    /** Hears one request's answer. */
    interface AdResult<T> {
        void onSuccess(AdRequest2 request, T data, CallbackResult result);

        void onFailure(AdRequest2 request, Exception exception, CallbackResult result);

        /** The answer's status: the HTTP code or an error code, and its message. */
        class CallbackResult {
            public int code;
            public String message;
            public String info;

            public CallbackResult(int code) {
                this.code = code;
            }

            public CallbackResult(int code, String message) {
                this.code = code;
                this.message = message;
            }

            @Override
            public String toString() {
                return code + ":" + message;
            }
        }
    }

    /** A result that wants the body parsed into resultClass; a failure reaches onError. */
    abstract class AdCallback<T> implements AdResult<T> {
        public final Class<T> resultClass;

        public AdCallback(Class<T> resultClass) {
            this.resultClass = resultClass;
        }

        @Override
        public void onFailure(AdRequest2 request, Exception exception, CallbackResult result) {
            onError(request, exception, result);
        }

        public void onError(AdRequest2 request, Exception exception, CallbackResult result) {
        }
    }
}
