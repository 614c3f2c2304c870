package com.bytedance.sdk.component.network.http.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.component.http.request.BaseRequest;
import com.bytedance.sdk.component.http.request.BaseResponse;
import com.bytedance.sdk.component.http.request.Call;
import com.bytedance.sdk.component.http.request.Callback;
import com.bytedance.sdk.component.http.request.ClientConfig;
import com.bytedance.sdk.component.http.request.ErrorListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpNetworkClientTest {

    @Test
    public void interceptorsSeeTheCallInOrderAndMayAnswerIt() throws Exception {
        final List<String> seen = new ArrayList<>();
        ClientConfig client = new ClientConfig.Builder()
                .connectTimeout(2, TimeUnit.SECONDS)
                .addInterceptor(new ErrorListener() {
                    @Override
                    public BaseResponse intercept(Chain chain) throws IOException {
                        seen.add("first " + chain.getRequest().getUrl());
                        // Hands on a copy of the request with another URL and one more header.
                        return chain.proceed(chain.getRequest().toBuilder()
                                .url("http://127.0.0.1:1/cached").addHeader("X-Step", "1").build());
                    }
                })
                .addInterceptor(new ErrorListener() {
                    @Override
                    public BaseResponse intercept(Chain chain) {
                        BaseRequest request = chain.getRequest();
                        seen.add("second " + request.getUrl() + " " + request.getHeaders().get("X-Step"));
                        return new HttpResponse2(200, "from cache", request);
                    }
                })
                .build();
        BaseRequest request = new BaseRequest.Builder().url("http://127.0.0.1:1/ad").get().build();

        BaseResponse response = client.newCall(request).execute();

        assertTrue(response.isSuccess());
        assertEquals("from cache", response.getMessage());
        assertEquals("first http://127.0.0.1:1/ad", seen.get(0));
        assertEquals("second http://127.0.0.1:1/cached [1]", seen.get(1));
        // The call is off both lists once it has run.
        assertTrue(client.getDispatcher().getRunningCalls().isEmpty());
        assertTrue(client.getDispatcher().getQueuedCalls().isEmpty());
        // A request without a URL gets no call.
        assertNull(client.newCall(new BaseRequest.Builder().url("not a url").build()));
    }

    @Test
    public void theDispatcherCapAndCancelRejectACallAndEnqueueAnswersOnItsExecutor() throws Exception {
        ClientConfig client = new ClientConfig.Builder()
                .addInterceptor(new ErrorListener() {
                    @Override
                    public BaseResponse intercept(Chain chain) {
                        return new HttpResponse2(204, "done", chain.getRequest());
                    }
                })
                .build();
        BaseRequest request = new BaseRequest.Builder().url("http://127.0.0.1:1/x").build();

        client.getDispatcher().setMaxRequests(0);
        BaseResponse rejected = client.newCall(request).execute();
        assertFalse(rejected.isSuccess());
        assertEquals(HttpResponse2.STATUS_UNKNOWN, rejected.getStatusCode());
        assertTrue(client.getDispatcher().getQueuedCalls().isEmpty());

        client.getDispatcher().setMaxRequests(64);
        Call canceled = client.newCall(request);
        canceled.cancel();
        assertEquals(HttpResponse2.STATUS_UNKNOWN, canceled.execute().getStatusCode());

        final CompletableFuture<BaseResponse> answer = new CompletableFuture<>();
        final Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                answer.completeExceptionally(e);
            }

            @Override
            public void onResponse(Call c, BaseResponse response) {
                assertSame(call, c);
                answer.complete(response);
            }
        });
        assertEquals(204, answer.get(5, TimeUnit.SECONDS).getStatusCode());
    }
}
