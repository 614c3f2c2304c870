/*
 * Network request type used for tracker reports. Parsing goes to the RetryPolicy set through
 * setParser, and parsed results go to the success listener. The headers are fixed, responses are
 * never cached, and the retry policy is created once and reused. The map given to setHeaders is
 * sent as request params, and the value given to setErrorListener is returned as the request
 * priority.
 */
package com.mbridge.msdk.tracker;

import com.StringDecoder;
import com.mbridge.msdk.tracker.network.DefaultRetryPolicy2;
import com.mbridge.msdk.tracker.network.NetworkRequest2;
import com.mbridge.msdk.tracker.network.NetworkResponse2;
import com.mbridge.msdk.tracker.network.RequestOptions2;
import com.mbridge.msdk.tracker.network.RetryPolicy2;

import java.util.Map;

import support.helpers.StringMaps;

public class TrackRequest<T> extends RequestOptions2<T> {

    private RetryPolicy parser;
    private NetworkRequest2.SuccessListener<T> responseListener;
    private Map<String, String> headers;
    private DefaultRetryPolicy2 networkPolicy;
    private RequestOptions2.Priority2 errorListener;

    public TrackRequest(String reportURL, int method) {
        super(method, reportURL);
    }

    public TrackRequest(String reportURL, int method, int timeout) {
        super(method, reportURL, timeout);
    }

    public NetworkRequest2.SuccessListener<T> getListener() {
        NetworkRequest2.SuccessListener<T> successListener = responseListener;
        return successListener;
    }

    @Override
    public NetworkRequest2<T> parseNetworkResponse(NetworkResponse2 networkResponse) {
        RetryPolicy to = parser;
        NetworkRequest2<T> networkRequest = to.parse(networkResponse);
        return networkRequest;
    }

    public void setErrorListener(RequestOptions2.Priority2 errorListener) {
        this.errorListener = errorListener;
    }

    public void setResponseListener(NetworkRequest2.SuccessListener<T> listener) {
        this.responseListener = listener;
    }

    public void setParser(RetryPolicy response) {
        this.parser = response;
    }

    /**
     * When no success listener is set, the response is dropped.
     */
    @Override
    public void deliverResponse(T response) {
        responseListener = getListener();
        NetworkRequest2.SuccessListener<T> successListener = responseListener;
        if (successListener != null) {
            successListener.onSuccess(response);
        }
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public boolean shouldCache() {
        return false;
    }

    /**
     * A new map is built on every call from the same four decoded strings; setHeaders has no
     * effect on it.
     */
    @Override
    public Map<String, String> getHeaders() {
        String first = StringDecoder.decode(701);
        String second = StringDecoder.decode(41954);
        String third = StringDecoder.decode(18475);
        String fourth = StringDecoder.decode(251);
        return StringMaps.of(first, second, third, fourth);
    }

    @Override
    public Map<String, String> getParams() {
        return headers;
    }

    @Override
    public RequestOptions2.Priority2 getPriority() {
        return errorListener;
    }

    /**
     * Created on first use with the arguments 30000 and 0, then reused for every later call.
     */
    @Override
    public RetryPolicy2 getRetryPolicy() {
        if (TrackUtils.isNull(networkPolicy)) {
            int timeoutMs = 30000;
            networkPolicy = new DefaultRetryPolicy2(timeoutMs, 0);
        }
        return networkPolicy;
    }
}
