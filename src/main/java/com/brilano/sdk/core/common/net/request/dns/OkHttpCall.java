/*
 * Runs a Request2 through an OkHttp client taken from HttpClientProvider for this call's
 * HttpConfig, and converts the OkHttp Response or failure into a Response2. buildRequest() copies
 * headers, adds a device user-agent value when the caller gave none, and chooses a bodyless
 * request or one built from contentType and body. buildResponse() flattens the headers into a map
 * of lists and wraps the body in an OkHttpResponseBody. The current Call is kept in a field so
 * cancel() can reach a call that execute() or enqueue() has started.
 */
package com.brilano.sdk.core.common.net.request.dns;

import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.common.net.request.HttpCall;
import com.brilano.sdk.core.common.net.request.HttpCallback;
import com.brilano.sdk.core.common.net.request.HttpConfig;
import com.brilano.sdk.core.common.net.request.Request2;
import com.brilano.sdk.core.common.net.request.Response2;
import com.brilano.sdk.core.common.util.DeviceInfo2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpCall extends HttpCall {
    private Call call;

    public OkHttpCall(HttpConfig config) {
        super(config);
    }

    public static Response2 toResponse(Request2 req, Response response, Throwable e) {
        return OkHttpCall.buildResponse(req, response, e);
    }

    private static OkHttpClient newClient(HttpConfig config) {
        return HttpClientProvider.getInstance().getClient(config);
    }

    /**
     * The exception passed in is set first and is replaced if reading the status, headers or body
     * throws. With a null response only the request and exception are filled, and statusCode stays
     * 0.
     */
    private static Response2 buildResponse(Request2 request2, Response response, Throwable throwable) {
        Response2.ResponseBuilder responseBuilder = new Response2.ResponseBuilder()
                .setRequest(request2)
                .setException(throwable);
        if (response != null) {
            try {
                responseBuilder.setStatusCode(response.code());
                responseBuilder.setStatusMessage(response.message());
                Headers responseHeaders = response.headers();
                Map<String, List<String>> headersMap = new HashMap<>();

                // Group repeated header values under one name, without duplicates.
                for (int i = 0; i < responseHeaders.size(); i++) {
                    String name = responseHeaders.name(i);
                    String value = responseHeaders.value(i);

                    // For example, headers a: 1, a: 2 and a: 1 produce a -> [1, 2]. Keys are
                    // compared exactly, so names that differ only in case get separate entries.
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
                ResponseBody responseBody = response.body();
                // The body is wrapped, not read, so the OkHttp response body stays open until the
                // wrapper consumes it.
                if (responseBody != null) {
                    responseBuilder.setError(new OkHttpResponseBody(responseBody));
                }
            } catch (Throwable e) {
                responseBuilder.setException(e);
            }
        }
        return responseBuilder.build();
    }

    /**
     * Caller headers are added first. The header named by d(705) is added from DeviceInfo2 only
     * when the caller did not supply it and the device value is non-empty.
     */
    private static Request buildRequest(Request2 request2) {
        Headers.Builder headersBuilder = new Headers.Builder();
        if (request2.headers != null && !request2.headers.isEmpty()) {
            for (Map.Entry<String, String> entry : request2.headers.entrySet()) {
                headersBuilder.add(entry.getKey(), entry.getValue());
            }
            if (!request2.headers.containsKey(StringDecoder.d(705))) {
                String headerValue = DeviceInfo2.getUserAgentInfo();
                if (!TextUtils.isEmpty(headerValue)) {
                    headersBuilder.add(StringDecoder.d(705), headerValue);
                }
            }
        } else {
            String headerValue = DeviceInfo2.getUserAgentInfo();
            if (!TextUtils.isEmpty(headerValue)) {
                headersBuilder.add(StringDecoder.d(705), headerValue);
            }
        }

        // Only the method equal to d(273) is sent without a body. Every other method, including a
        // null one, builds a RequestBody from contentType and body.
        if (Objects.equals(request2.method, StringDecoder.d(273))) {
            return new Request.Builder().url(request2.url).get().headers(headersBuilder.build()).build();
        } else {
            RequestBody requestBody = RequestBody.create(MediaType.parse(request2.contentType), request2.body);
            return new Request.Builder().url(request2.url).method(request2.method, requestBody).headers(headersBuilder.build()).build();
        }

    }

    private static void noop() {
    }

    private static void noopAlt() {
    }

    @Override
    public final Response2 execute(Request2 request) {
        try {
            // The call is assigned to the field before execute() blocks, so cancel() from another
            // thread can stop it. An exception from building or running the call, including one
            // caused by cancellation, becomes a response holding only that exception.
            return OkHttpCall.buildResponse(request, (this.call = OkHttpCall.newClient(this.config).newCall(OkHttpCall.buildRequest(request))).execute(), null);
        } catch (Throwable e) {
            return OkHttpCall.buildResponse(request, null, e);
        }
    }

    @Override
    public final void cancel() {
        try {
            Call currentCall = this.call;
            // Calls already cancelled are skipped. Any exception from cancelling is discarded.
            if (currentCall != null && !currentCall.isCanceled()) {
                this.call.cancel();
            }
        } catch (Throwable ignored) {
        }

    }

    @Override
    public final void enqueue(Request2 request, HttpCallback callback) {
        try {
            // Replaces any call stored earlier, so a later cancel() affects only the most recent
            // call.
            this.call = OkHttpCall.newClient(config).newCall(OkHttpCall.buildRequest(request));
            this.call.enqueue(new Callback() {
                @Override
                public final void onResponse(Call call, Response response) {
                    OkHttpCall.toResponse(request, response, null);
                }

                @Override
                public final void onFailure(Call call, IOException e) {
                    OkHttpCall.toResponse(request, null, e);
                }
            });
        } catch (Throwable e) {
            OkHttpCall.buildResponse(request, null, e);
        }
    }
}
