/*
 * Sends one HTTP request through a lazily created shared OkHttp client, fills the shared
 * NetworkResult from the outcome and reports it to the listener. execute derives a per-request
 * client from the shared one, enqueues the call and returns the result object at once. The OkHttp
 * callback then records the status, message, body and state, closes the response and calls
 * notifyListener. notifyListener picks among redirect, success, the attached retry policy, a new
 * RetryManager or a plain failure. cancel aborts the stored call. setRetryPolicy only has an
 * effect if it is called before the callback finishes.
 */
package com.mbridge.msdk.config.component.common.network.connect.okhttp;

import android.util.Log;

import com.StringDecoder;
import com.mbridge.msdk.config.component.common.network.NetworkListener;
import com.mbridge.msdk.config.component.common.network.listener.EventListenerOKHttp;
import com.mbridge.msdk.config.component.common.network.result.NetworkResult;
import com.mbridge.msdk.config.component.common.network.retry.ConnectionListener;
import com.mbridge.msdk.config.component.common.network.retry.RetryManager;
import com.mbridge.msdk.config.component.common.util.CommonUtils;
import com.mbridge.msdk.config.component.nori.model.NoriSettings;
import com.mbridge.msdk.config.component.nori.monitor.PoolMonitor;
import com.mbridge.msdk.foundation.same.net.MBridgeHostnameVerifier;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import evbelor.vfito.ErrorLogger;

public class OkHttpConnection {

    private NoriSettings requestModel;
    private NetworkResult result;
    private NetworkListener listener;
    private PoolMonitor monitor;
    private String url;

    /**
     * Set from outside through setRetryPolicy and read only in notifyListener. When present, it
     * handles every non-redirect, non-200 outcome in place of RetryManager and onFailure.
     */
    private ConnectionListener retryPolicy;


    /**
     * Stays null until execute builds a call, and stays null if building fails; cancel relies on
     * this.
     */
    private Call call;

    /**
     * Shared OkHttpClient – reuses connections, thread pool, and connection pool.
     */
    private static volatile OkHttpClient sharedClient;

    public OkHttpConnection(NoriSettings requestModel, NetworkResult result, NetworkListener listener) {
        this.requestModel = requestModel;
        this.result = result;
        this.listener = listener;
        this.monitor = result.getPoolMonitor();
    }

    public static NetworkResult getResult(OkHttpConnection connection) {
        return connection.result;
    }

    private Call createCall(final String url, final NoriSettings requestModel) {
        // newBuilder keeps the shared dispatcher, executor and connection pool. It overrides only
        // the event listener, the hostname verifier, the call timeout and redirect following. The
        // call timeout is the larger of the settings timeout and 30 seconds: a value of 10 gives
        // 30, and 45 gives 45. With redirects off, 3xx responses reach onResponse, which reads the
        // redirect header itself.
        try{
            // Ensure shared client exists (created once, reused for all requests)
            if (sharedClient == null) {
                sharedClient = createClient();
            }
            
            // Build a client instance that uses the shared pool/dispatcher but has
            // the hostname verifier and timeout settings for this specific URL.
            OkHttpClient client = sharedClient.newBuilder()
                    .eventListener(new EventListenerOKHttp(monitor))
                    .hostnameVerifier(new MBridgeHostnameVerifier(url))
                    .callTimeout(Math.max(requestModel.getTimeout(), 30L), TimeUnit.SECONDS)
                    .followRedirects(false)
                    .build();

            reportPoolStats(client);

            // buildRequest throws IllegalStateException for an unknown method, and
            // Request.Builder.url throws on a malformed URL. Either lands in the catch below,
            // which makes execute report error 1002 without any network traffic.
            return client.newCall(buildRequest(url, requestModel));
        }catch (Exception e) {
            ErrorLogger.log(e, new StringBuilder(StringDecoder.d(49393)), StringDecoder.d(49383));
            return null;
        }
    }

    /**
     * Creates the shared OkHttpClient with dedicated executor, dispatcher, and connection pool.
     * ThreadPool: 0 core, Integer.MAX_VALUE max threads, 60s idle timeout.
     * ConnectionPool: 32 idle connections, 5 minutes keep-alive.
     */
    private static OkHttpClient createClient() {
        // With zero core threads, an unbounded maximum and a SynchronousQueue, each task is handed
        // straight to an idle thread or a new one, and idle threads end after 60 seconds.
        // Concurrency is capped by the dispatcher below, not by this pool.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                0,
                Integer.MAX_VALUE,
                60L,
                TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                Util.threadFactory(StringDecoder.d(49394), false)
        );

        Dispatcher dispatcher = new Dispatcher(executor);
        // Calls beyond 50 to one host, or 256 in total, wait in the dispatcher's own queue rather
        // than in the executor.
        dispatcher.setMaxRequestsPerHost(50);
        dispatcher.setMaxRequests(256);

        // HTTP/2 is listed first and HTTP/1.1 second. OkHttp rejects a protocol list that lacks
        // HTTP/1.1, so the second entry is required.
        List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_2);
        protocols.add(Protocol.HTTP_1_1);
        ConnectionPool connectionPool = new ConnectionPool(32, 5L, TimeUnit.MINUTES);

        // These 30-second connect, read and write timeouts are inherited by every per-request
        // client built in createCall.
        return new OkHttpClient.Builder()
                .protocols(protocols)
                .connectionPool(connectionPool)
                .dispatcher(dispatcher)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Reports current pool statistics to the monitor.
     */
    private void reportPoolStats(OkHttpClient client) {
        if (monitor == null || client == null) return;
    
        // The cast holds because createClient gives the dispatcher a ThreadPoolExecutor and
        // newBuilder keeps that dispatcher. The queue size is always 0, since a SynchronousQueue
        // never holds elements.
        ThreadPoolExecutor executor = (ThreadPoolExecutor) client.dispatcher().executorService();
    
        monitor.onPoolStats(
            executor.getPoolSize(),
            executor.getActiveCount(),
            executor.getQueue().size()
        );
    }

    /**
     * Builds the OkHttp Request (URL + headers + body).
     */
    private static Request buildRequest(String url, NoriSettings requestModel) {
        Request.Builder builder = new Request.Builder().url(url);

        // Headers are set before the method and body. A null header map, an empty one and a full
        // one all still reach the fixed header added at the end.
        applyHeaders(builder, requestModel);

        // Request method and body
        try {
            // The only IOException comes from a null method. It is logged here, and the request is
            // built with the builder's default GET.
            applyRequestBody(builder, requestModel);
        } catch (IOException e) {
            String errorMsg = StringDecoder.d(49392) + e.getMessage();
            LogUtil2.error(StringDecoder.d(49383), errorMsg);
        }
        return builder.build();
    }

    /**
     * Adds the custom headers from requestModel, then a fixed header.
     */
    private static void applyHeaders(Request.Builder builder, NoriSettings requestModel) {
        Map<String, String> headers = requestModel.getHeaders();
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // header replaces any earlier value for the same name, and a null map value is
                // sent as the text "null".
                builder.header(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }

        // addHeader appends rather than replaces, so if the settings map already set this name,
        // both values are sent.
        builder.addHeader(StringDecoder.d(8121), StringDecoder.d(6399));
    }

    /**
     * Sets the request method and, for some methods, a form body built from the request parameters.
     */
    private static void applyRequestBody(Request.Builder builder, NoriSettings requestModel) throws IOException {
        String nullBodyMethod = StringDecoder.d(23975);
        String otherNullBodyMethod = StringDecoder.d(25929);
        String requestMethod = requestModel.getFormat();
        if (requestMethod == null) {
            throw new IOException(StringDecoder.d(49396));
        }
        // Upper-casing lets a lower-case method from the settings, such as a lower-case post,
        // match the branches below. The conversion uses the default locale.
        String upperMethod = requestMethod.toUpperCase();
        if (upperMethod.equals(otherNullBodyMethod)) {
            builder.method(otherNullBodyMethod, (RequestBody) null);
        } else if (upperMethod.equals(StringDecoder.d(273))) {
            builder.get();
        } else if (upperMethod.equals(StringDecoder.d(9130))) {
            // Like the branch below, this branch always sends a form body, even an empty one.
            Map<String, Object> params = requestModel.getParams();
            // Despite its name, this builder holds the request parameters as form fields, each
            // value turned to text with String.valueOf. An empty or null map yields an empty form
            // body.
            FormBody.Builder headers = new FormBody.Builder();
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    headers.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            builder.put(headers.build());
        } else if (upperMethod.equals(StringDecoder.d(2760))) {
            builder.head();
        } else if (upperMethod.equals(StringDecoder.d(272))) {
            Map<String, Object> params = requestModel.getParams();
            FormBody.Builder headers = new FormBody.Builder();
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    headers.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            builder.post(headers.build());
        } else if (upperMethod.equals(StringDecoder.d(25928))) {
            Map<String, Object> params = requestModel.getParams();
            FormBody.Builder headers = new FormBody.Builder();
            if (params != null && !params.isEmpty()) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    headers.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            builder.patch(headers.build());
        } else if (upperMethod.equals(nullBodyMethod)) {
            builder.method(nullBodyMethod, (RequestBody) null);
        } else if (upperMethod.equals(StringDecoder.d(17303))) {
            builder.delete();
        } else {
            // An unknown method escapes buildRequest, because that method catches only
            // IOException. createCall then catches it and returns null.
            throw new IllegalStateException(StringDecoder.d(49395) + requestMethod);
        }
    }


    /**
     * Called from the OkHttp thread after the response arrives (or fails):
     *   - redirect  → listener.onRedirect()
     *   - HTTP 200  → listener.onSuccess() + retryPolicy.onRequestSuccess()
     *   - non-200   → retryPolicy.onRequestFailed(), a retry, or listener.onFailure()
     */
    public static void dispatchResult(OkHttpConnection connection) {
        connection.notifyListener();
    }

    private void notifyListener() {
        // Without a listener the result goes nowhere, and no retry is started either.
        if (listener == null){
            return;
        }


        // The redirect check uses the status stored by onResponse, which has already put the
        // redirect target into the body when the header was present.
        if (CommonUtils.isRedirectStatus(result.getStatusCode())) {
            listener.onRedirect(result);
        } else if (result.getStatusCode() == 200) {
            listener.onSuccess(result);
            if (retryPolicy != null) {
                retryPolicy.onRelease();
            }
        } else {
            // An attached retry policy takes over the whole failure path, so onFailure is not
            // called here in that case.
            if (retryPolicy != null) {
                retryPolicy.onRetry();
            } else {

                if (requestModel.getRetryCount() > 0) {
                    // Retry only if there is no retry policy
                    if (monitor != null) {
                        monitor.setRetrying(true);
                    }
                    // The RetryManager reuses the same listener and result, so later attempts
                    // report into the same objects. For example, a timeout with status 1001 and a
                    // retry count of 2 comes here instead of onFailure.
                    RetryManager retryManager = new RetryManager(url, requestModel, listener, result);
                    retryManager.start();
                    return; // Avoids reporting the failure as well
                }
                // This is reached only when the retry count is zero or negative and no retry
                // policy is attached.
                listener.onFailure(result);
            }
        }
    }

    public NetworkResult execute(String url) {
        this.url = url;

        // onRequestStart is called before the client and call are built, so the monitor sees a
        // start even when building fails.
        if (monitor != null) {
            monitor.onRequestStart();
        }
        call = createCall(url, requestModel);

        // When building failed, the result is filled with error 1002 and the listener is told at
        // once on the caller's thread, not on an OkHttp thread.
        if (call == null) {
            LogUtil2.error(StringDecoder.d(49383), "");
            result.setStatusCode(1002);
            result.setErrorCode(1002);
            result.setMessage(StringDecoder.d(49397));
            notifyListener();
            return result;
        }

        // enqueue returns at once. The callbacks run later on a thread from the shared executor,
        // and each path ends in dispatchResult.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // Status and message are stored before any other step, so notifyListener sees the
                // real HTTP code unless a body read failure replaces it.
                getResult(OkHttpConnection.this).setStatusCode(response.code());
                getResult(OkHttpConnection.this).setMessage(response.message());

                // When a redirect carries no usable redirect header, the body and result state are
                // left untouched and only the status and message change.
                if(CommonUtils.isRedirectStatus(response.code())){
                    String redirectUrl = response.header(StringDecoder.d(1016));
                    if(redirectUrl != null && !redirectUrl.isEmpty()){
                        getResult(OkHttpConnection.this).setBody(redirectUrl);
                        getResult(OkHttpConnection.this).setResultState(1);
                        Log.d(StringDecoder.d(49383), StringDecoder.d(49384) + redirectUrl);
                    }
                } else if (response.body() != null) {
                    try {
                        // string reads the whole body into memory. If it throws, status 1003
                        // replaces the HTTP code, so even a 200 is then reported as a failure.
                        String body = response.body().string();
                        getResult(OkHttpConnection.this).setBody(body);
                        getResult(OkHttpConnection.this).setResultState(1);
                        Log.d(StringDecoder.d(49383), StringDecoder.d(49385) + (body != null ? body.length() : 0));
                    } catch (IOException e) {
                        getResult(OkHttpConnection.this).setStatusCode(1003);
                        getResult(OkHttpConnection.this).setErrorCode(1003);
                        getResult(OkHttpConnection.this).setMessage(StringDecoder.d(49391)+e.getMessage());
                        getResult(OkHttpConnection.this).setResultState(2);
                    }
                }else {
                    getResult(OkHttpConnection.this).setResultState(2);
                    String errorMsg = StringDecoder.d(49386);
                    getResult(OkHttpConnection.this).setMessage(errorMsg);
                    Log.e(StringDecoder.d(49383), errorMsg);
                }

                // Closing returns the connection to the shared pool. It runs before the listener
                // is told, so listeners work only with the copied body.
                response.close();

                dispatchResult(OkHttpConnection.this);
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                // The cancel check comes first, so a request stopped by cancel is not classed as a
                // timeout. That branch changes only the message, and the status keeps its earlier
                // value.
                if (call.isCanceled()){
                    getResult(OkHttpConnection.this).setMessage(StringDecoder.d(49387));
                } else if (e instanceof SocketTimeoutException) {
                    getResult(OkHttpConnection.this).setStatusCode(1001);
                    getResult(OkHttpConnection.this).setErrorCode(1001);
                    getResult(OkHttpConnection.this).setMessage(StringDecoder.d(49388)+e.getMessage());
                } else if (e instanceof UnknownHostException) {
                    getResult(OkHttpConnection.this).setStatusCode(1011);
                    getResult(OkHttpConnection.this).setErrorCode(1011);
                    getResult(OkHttpConnection.this).setMessage(StringDecoder.d(49389)+e.getMessage());
                } else if(e instanceof ConnectException) {
                    getResult(OkHttpConnection.this).setStatusCode(1002);
                    getResult(OkHttpConnection.this).setErrorCode(1002);
                    getResult(OkHttpConnection.this).setMessage(StringDecoder.d(49390)+e.getMessage());
                }else {
                    getResult(OkHttpConnection.this).setStatusCode(1003);
                    getResult(OkHttpConnection.this).setErrorCode(1003);
                    getResult(OkHttpConnection.this).setMessage(StringDecoder.d(49391)+e.getMessage());
                }

                // Every failure path ends in result state 2, the same state onResponse uses for
                // unreadable or missing bodies.
                getResult(OkHttpConnection.this).setResultState(2);

                dispatchResult(OkHttpConnection.this);
            }

        });

        // Returns at once; the callback fills in the result later
        return result;
    }

    /**
     * Cancels an in-flight OkHttp request.
     */
    public void cancel() {
        // Does nothing before execute has built a call, or when building failed. Cancelling a call
        // still in flight makes OkHttp invoke onFailure, where isCanceled is true.
        if (call != null) {
            LogUtil2.error(StringDecoder.d(49383), StringDecoder.d(49398));
            call.cancel();
        }
    }

    /**
     * notifyListener reads this field only when the response is handled, so it must be set before
     * the callback completes to have any effect.
     */
    public void setRetryPolicy(ConnectionListener retryPolicy) {
        this.retryPolicy = retryPolicy;
    }
}
