package com.bytedance.sdk.component.http.client;

import java.io.IOException;

/** The outcome of an enqueued call. */
public interface HttpCallback {
    void onFailure(HttpCall call, IOException e);

    void onResponse(HttpCall call, HttpResponse response) throws IOException;
}
