/*
 * Sends each RequestData to the URL of the configured NetworkAdapter2 through a request queue
 * created on first use, and turns network success and failure into RequestCallback calls. send
 * checks the headers, starts the queue if needed, builds a TrackRequest carrying the caller's
 * headers, retry policy and priority, and enqueues it. Results reach the callback through listener
 * objects that capture the callback and request when the request is built, so setCallback must
 * come before send for a request to report back. Delivery runs on a pool of poolSize threads.
 */
package com.mbridge.msdk.tracker;

import android.util.Log;

import com.StringDecoder;
import com.mbridge.msdk.tracker.network.HttpError;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class RequestSender {
    private final int poolSize;
    private final Executor deliveryExecutor;
    private final NetworkAdapter2 serverConfig;
    private final RetryPolicy retryPolicy;
    /**
     * Selects the TrackRequest constructor: 1 passes the adapter's timeout, and any other value
     * uses the two-argument form.
     */
    private final int transport;
    private com.mbridge.msdk.tracker.network.RequestQueue queue;
    private RequestCallback callback;

    public RequestSender(int poolSize, NetworkAdapter2 serverConfig, RetryPolicy retryPolicy, int transport) {
        this.poolSize = poolSize;
        this.serverConfig = serverConfig;
        this.retryPolicy = retryPolicy;
        this.transport = transport;
        // Core and maximum sizes are both poolSize and the queue is unbounded, so the pool stays
        // at poolSize threads and the 20-second keep-alive does not shrink it; DiscardPolicy
        // silently drops tasks the pool rejects.
        this.deliveryExecutor = new ThreadPoolExecutor(poolSize, poolSize, 20L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, StringDecoder.d(43445));
            }
        }, new ThreadPoolExecutor.DiscardPolicy());
    }

    private TrackRequest<Object> buildRequest(RequestData rq, Map<String, String> headers, boolean isHighPriority) {
        TrackRequest<Object> request = null;
        if (transport == 1) {
            request = new TrackRequest<Object>(serverConfig.getUrl(), 1, serverConfig.getTimeout());
        } else {
            request = new TrackRequest<Object>(serverConfig.getUrl(), 1);
        }
        request.setHeaders(headers);
        request.setShouldCache(false);
        request.setAsync(true);
        request.setRetryable(true);
        request.setParser(retryPolicy);
        request.setErrorListener(isHighPriority ? com.mbridge.msdk.tracker.network.RequestOptions2.Priority2.HIGH : com.mbridge.msdk.tracker.network.RequestOptions2.Priority2.NORMAL);
        // Both listeners capture the callback held at this moment, so a later setCallback does not
        // reach requests already built.
        request.setResponseListener(new RequestSender.RequestSuccessListener(callback, rq));
        request.setErrorListener(new RequestSender.RequestErrorListener(callback, rq));
        return request;
    }

    /**
     * Creates and starts the queue on the first send; every later call returns early and reuses
     * it.
     */
    private void ensureQueue() {
        if (TrackUtils.isNotNull(queue)) {
            return;
        }
        // The queue takes an HTTP stack built from the adapter's host config and a delivery object
        // that posts results on deliveryExecutor, and it also receives poolSize.
        queue = com.mbridge.msdk.tracker.network.toolbox.Volley.newRequestQueue(
                new com.mbridge.msdk.tracker.network.toolbox.HttpStack(this.serverConfig.getHostConfig()),
                new com.mbridge.msdk.tracker.network.ExecutorDelivery(this.deliveryExecutor),
                poolSize, null);
        queue.start();
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Null headers count as a failure: the callback gets code 0 and a fixed message, and nothing
     * is queued. If building or enqueuing throws, the callback also gets code 0, with the
     * exception's message.
     */
    public void send(RequestData request, Map<String, String> headers, boolean isHighPriority) {
        if (TrackUtils.isNull(headers)) {
            if (callback != null) {
                try {
                    callback.onFailure(request, 0,StringDecoder.d(3046));
                } catch (Exception e) {
                    if (DebugFlags.DEBUG) {
                        Log.e(StringDecoder.d(31363), StringDecoder.d(43449), e);
                    }
                }
            }
            return;
        }
        try {
            ensureQueue();
            TrackRequest<Object> trackRequest = buildRequest(request, headers, isHighPriority);
            queue.add(trackRequest);
        } catch (Exception e) {
            if (DebugFlags.DEBUG) {
                Log.e(StringDecoder.d(31363), StringDecoder.d(43449), e);
            }
            if (TrackUtils.isNotNull(callback)) {
                callback.onFailure(request, 0, e.getMessage());
            }
        }
    }


    /**
     * Ignores the response body and tells the callback only which RequestData succeeded;
     * exceptions from the callback are logged in debug builds only.
     */
    public static final class RequestSuccessListener implements com.mbridge.msdk.tracker.network.NetworkRequest2.SuccessListener {
        private final RequestCallback callback;
        private final RequestData request;

        public RequestSuccessListener(RequestCallback callback, RequestData request) {
            this.callback = callback;
            this.request = request;
        }

        @Override
        public void onSuccess(Object response) {
            if (TrackUtils.isNotNull(callback)) {
                try {
                    callback.onSuccess(request);
                } catch (Exception e) {
                    if (DebugFlags.DEBUG) {
                        Log.e(StringDecoder.d(31363), StringDecoder.d(43448), e);
                    }
                }
            }
        }
    }


    public static final class RequestErrorListener implements com.mbridge.msdk.tracker.network.NetworkRequest2.ErrorListener {
        private final RequestCallback callback;
        private final RequestData request;

        public RequestErrorListener(RequestCallback callback, RequestData request) {
            this.callback = callback;
            this.request = request;
        }

        @Override
        public void onError(HttpError error) {
            if (TrackUtils.isNotNull(callback)) {
                try {
                    // With a null error, the status, error code and message stay 0, 0 and the
                    // empty string. All three go into the formatted message, while the code passed
                    // to onFailure is 0 in every case.
                    int statusCode = 0;
                    int errorMsg = 0;
                    String mMessage = "";
                    if (error != null) {
                        statusCode = error.getStatusCode();
                        errorMsg = error.getErrorCode();
                        mMessage = error.getMessage();
                    }
                    callback.onFailure(request, 0, String.format(StringDecoder.d(43446), statusCode, errorMsg, mMessage));
                } catch (Exception e) {
                    if (DebugFlags.DEBUG) {
                        Log.e(StringDecoder.d(31363), StringDecoder.d(43447), e);
                    }
                }
            }
        }
    }
}
