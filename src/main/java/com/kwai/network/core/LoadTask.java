package com.kwai.network.core;

import com.StringDecoder;

public class LoadTask implements TaskRunner.Config2 {

    public final ViewRequest request;
    public final ViewConfig response;
    public final Logger2 listener;
    public final ViewCallback callback;

    public LoadTask(ViewRequest request, ViewConfig response, Logger2 listener, ViewCallback callback) {
        this.request = request;
        this.response = response;
        this.listener = listener;
        this.callback = callback;
    }

    /**
     * Delivers only when the request has a payload and a callback is set; the result code is
     * always 0.
     */
    public void deliver() {
        ViewRequest request = this.request;
        if (request.payload != null) {
            if (callback != null) {
                ValueHelper.logInfo(listener, new StringBuilder(StringDecoder.decode(30531))
                        .append(response.id).append(StringDecoder.decode(30532)).toString());
                callback.onResult(0, response, request.payload);
            }
        }
    }
}
