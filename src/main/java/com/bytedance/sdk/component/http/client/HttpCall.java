package com.bytedance.sdk.component.http.client;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One call of a request. A call that fails to connect is tried again, up to the request's retry
 * count, each time on the next of its other hosts when it has some.
 */
public class HttpCall {
    private final HttpClient client;
    private final HttpRequest request;
    private volatile Call current;
    private volatile boolean canceled;

    HttpCall(HttpClient client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    HttpCall(Call call, HttpRequest request) {
        this.client = null;
        this.request = request;
        this.current = call;
    }

    public HttpRequest request() {
        return request;
    }

    public HttpResponse execute() throws IOException {
        IOException failure = null;
        for (int attempt = 0; attempt <= request.retryCount && !canceled; attempt++) {
            Call call = newCall(attempt);
            try {
                return new HttpResponse(call.execute(), request.label, attempt);
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure != null ? failure : new IOException("Canceled");
    }

    public void enqueue(final HttpCallback callback) {
        enqueue(callback, 0);
    }

    private void enqueue(final HttpCallback callback, final int attempt) {
        newCall(attempt).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (attempt < request.retryCount && !canceled) {
                    enqueue(callback, attempt + 1);
                } else {
                    callback.onFailure(HttpCall.this, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(HttpCall.this, new HttpResponse(response, request.label, attempt));
            }
        });
    }

    public void cancel() {
        canceled = true;
        Call call = current;
        if (call != null) {
            call.cancel();
        }
    }

    private Call newCall(int attempt) {
        Request okRequest = request.request;
        if (attempt > 0 && !request.hosts.isEmpty()) {
            String host = request.hosts.get((attempt - 1) % request.hosts.size());
            HttpUrl url = okRequest.url().newBuilder().host(host).build();
            okRequest = okRequest.newBuilder().url(url).build();
        }
        Call call = client.client.newCall(okRequest);
        if (request.timeoutMillis > 0) {
            call.timeout().timeout(request.timeoutMillis, TimeUnit.MILLISECONDS);
        }
        current = call;
        if (canceled) {
            call.cancel();
        }
        return call;
    }
}
