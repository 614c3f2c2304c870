package com.bytedance.sdk.component.http.client;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The SDK's HTTP client: its calls run on OkHttp.
 */
public class HttpClient {
    final OkHttpClient client;

    public HttpClient() {
        this(new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build());
    }

    public HttpClient(OkHttpClient client) {
        this.client = client;
    }

    public HttpCall newCall(HttpRequest request) {
        return new HttpCall(this, request);
    }

    public HttpDispatcher dispatcher() {
        return new HttpDispatcher(client.dispatcher());
    }
}
