/*
 * Creates calls for requests and chooses which call-tracking client each call registers with.
 * newCall returns null for a request without a usable URL; otherwise it uses the connection pool
 * when the global pool instance exists, both pools allow it and the label is not one excluded
 * value, and the dispatcher in every other case.
 */
package com.bytedance.sdk.component.network.http.impl;

import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.http.request.ActionState;
import com.bytedance.sdk.component.http.request.BaseRequest;
import com.bytedance.sdk.component.http.request.Call;
import com.bytedance.sdk.component.http.request.ClientConfig;

public class HttpNetworkClient extends ClientConfig {
    public Dispatcher dispatcher = new Dispatcher();
    /**
     * The pool receives the dispatcher's executor, so async work for both goes to the same thread
     * pool.
     */
    public ConnectionPool connectionPool = new ConnectionPool(this.dispatcher.getExecutorService());

    public HttpNetworkClient(ClientConfig.Builder builder) {
        super(builder);
    }

    @Override
    public ActionState getDispatcher() {
        return this.dispatcher;
    }

    @Override
    public Call newCall(BaseRequest request) {
        // The callback is bound before URL validation, so even a rejected request is tied to this
        // client.
        request.setCallback(this);
        if (request.getUrl() == null || request.getUrl().getValue() == null || TextUtils.isEmpty(request.getUrl().getValue().toString())) {
            return null;
        }
        Call call;
        if (ConnectionPool.instance != null &&
                ConnectionPool.instance.isEnabled() &&
                this.connectionPool.isReuseEnabled() && !StringDecoder.d(28274).equals(request.getLabel())) {
            call = new HttpCall(request, this.connectionPool);
            // Registering in the running list here is what execute later moves to the queued list.
            this.connectionPool.getRunningCalls().add(call);
        } else {
            call = new HttpCall(request, this.dispatcher);
            this.dispatcher.getRunningCalls().add(call);
        }
        return call;
    }
}
