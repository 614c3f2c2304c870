package com.kwai.network.core;

import com.StringDecoder;

/**
 * Reports the request to the dispatcher's listener as failed, with a fixed RuntimeException. It
 * never performs the request itself.
 */
public final class DispatchTask implements Runnable {
    public final RequestModels.AdRequest2 curRequest;
    public final RequestModels.Callback.CallbackResult dispatchEntry;
    public final RequestDispatcher dispatcher;

    public DispatchTask(RequestDispatcher dispatcher, RequestModels.AdRequest2 request, RequestModels.Callback.CallbackResult result) {
        this.dispatcher = dispatcher;
        this.curRequest = request;
        this.dispatchEntry = result;
    }

    @Override
    public final void run() {
        this.dispatcher.listener.onFailure(this.curRequest, new RuntimeException(StringDecoder.d(53221)), this.dispatchEntry);
    }
}
