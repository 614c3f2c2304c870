package com.brilano.sdk.core.common.net.request.dns;

import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.common.net.request.HttpCall;
import com.brilano.sdk.core.common.net.request.HttpCallback;
import com.brilano.sdk.core.common.net.request.HttpConfig;
import com.brilano.sdk.core.common.net.request.Request2;
import com.brilano.sdk.core.common.net.request.Response2;
import com.brilano.sdk.core.common.un.mn.mw;
import com.brilano.sdk.core.common.un.mn.vu;
import com.brilano.sdk.core.common.un.mn.vy;
import com.brilano.sdk.core.common.un.mn.wn;
import com.brilano.sdk.core.common.un.mn.wy;
import com.brilano.sdk.core.common.un.mn.ym;
import com.brilano.sdk.core.common.un.mn.yn;
import com.brilano.sdk.core.common.un.mn.yu;
import com.brilano.sdk.core.common.util.DeviceInfo2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Runs requests through a client from HttpClientProvider. It keeps the most recent call object so
 * cancel() can act on it.
 */
public final class OkHttpCall extends HttpCall {
    private mw call;

    public OkHttpCall(HttpConfig config) {
        super(config);
    }

    public static Response2 toResponse(Request2 req, yn yn, Throwable e) {
        return OkHttpCall.buildResponse(req, yn, e);
    }

    private static wn newClient(HttpConfig config) {
        return HttpClientProvider.getInstance().getClient(config);
    }

    /**
     * Never throws. A null response gives a Response2 holding only the request and the passed
     * exception. An error while reading the response replaces that exception.
     */
    private static Response2 buildResponse(Request2 request2, yn response, Throwable throwable) {
        Response2.ResponseBuilder responseBuilder = new Response2.ResponseBuilder()
                .setRequest(request2)
                .setException(throwable);
        if (response != null) {
            try {
                responseBuilder.setStatusCode(response.mu());
                responseBuilder.setStatusMessage(response.mv());
                vu responseHeaders = response.my();
                Map<String, List<String>> headersMap = new HashMap<>();

                // Group repeated header values under one name, without duplicates.
                for (int i = 0; i < responseHeaders.mm(); i++) {
                    String name = responseHeaders.mm(i);
                    String value = responseHeaders.mn(i);

                    if (headersMap.get(name) != null) {
                        List<String> valueList = headersMap.get(name);
                        if (!valueList.contains(value)) {
                            valueList.add(value);
                        }
                    } else {
                        List<String> valueList = new ArrayList<>();
                        valueList.add(value);
                        headersMap.put(name, valueList);
                    }
                }
                responseBuilder.setHeaders(headersMap);
                yu responseBody = response.nm();
                // The body is wrapped and stored in the error field only when one is present.
                if (responseBody != null) {
                    responseBuilder.setError(new OkHttpResponseBody(responseBody));
                }
            } catch (Throwable e) {
                responseBuilder.setException(e);
            }
        }
        return responseBuilder.build();
    }

    private static wy buildRequest(Request2 request2) {
        vu.mm headersBuilder = new vu.mm();
        if (request2.headers != null && !request2.headers.isEmpty()) {
            for (Map.Entry<String, String> entry : request2.headers.entrySet()) {
                headersBuilder.mm(entry.getKey(), entry.getValue());
            }
            // The DeviceInfo2 Java vendor value is added under the d(705) header only when the
            // caller did not set that header and the value is non-empty.
            if (!request2.headers.containsKey(StringDecoder.d(705))) {
                String headerValue = DeviceInfo2.getJavaVendor();
                if (!TextUtils.isEmpty(headerValue)) {
                    headersBuilder.mm(StringDecoder.d(705), headerValue);
                }
            }
        } else {
            String headerValue = DeviceInfo2.getJavaVendor();
            if (!TextUtils.isEmpty(headerValue)) {
                headersBuilder.mm(StringDecoder.d(705), headerValue);
            }
        }

        // A method equal to the d(273) constant is built without a body. Every other method gets a
        // body made from contentType and body.
        if (Objects.equals(request2.method, StringDecoder.d(273))) {
            return new wy.mm().mm(request2.url).mm().mm(headersBuilder.mm()).mn();
        } else {
            ym requestBody = ym.mm(vy.mn(request2.contentType), request2.body);
            return new wy.mm().mm(request2.url).mm(request2.method, requestBody).mm(headersBuilder.mm()).mn();
        }

    }

    private static void noop() {
    }

    private static void noopAlt() {
    }

    @Override
    public final Response2 execute(Request2 request) {
        try {
            // The call is stored before it runs, so cancel() can reach it while it executes. Any
            // failure comes back as the response exception.
            return OkHttpCall.buildResponse(request, (this.call = OkHttpCall.newClient(this.config).mm(OkHttpCall.buildRequest(request))).mn(), null);
        } catch (Throwable e) {
            return OkHttpCall.buildResponse(request, null, e);
        }
    }

    @Override
    public final void cancel() {
        try {
            mw currentCall = this.call;
            // Calls whose mw() is true are skipped. Any exception from cancelling is discarded.
            if (currentCall != null && !currentCall.mw()) {
                this.call.mu();
            }
        } catch (Throwable ignored) {
        }

    }

    @Override
    public final void enqueue(Request2 request, HttpCallback callback) {
        try {
            // Replaces the previous call, so cancel() afterwards targets only this one.
            this.call = OkHttpCall.newClient(config).mm(OkHttpCall.buildRequest(request));
            this.call.mm(new com.brilano.sdk.core.common.un.mn.my() {
                @Override
                public final void mm(yn response) {
                    OkHttpCall.toResponse(request, response, null);
                }

                @Override
                public final void mm(IOException e) {
                    OkHttpCall.toResponse(request, null, e);
                }
            });
        } catch (Throwable e) {
            OkHttpCall.buildResponse(request, null, e);
        }
    }
}
