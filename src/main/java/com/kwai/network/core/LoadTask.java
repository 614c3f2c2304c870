/*
 * Forwards a view's click action to a link listener when deliver is called, logging the response
 * id first. Nothing happens unless the request has a click action and a callback was given; the
 * action is passed with 0 as its first argument and the response as the target.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class LoadTask implements GestureHandler.Config2 {

    public final ViewInfo request;
    public final ViewConfig response;
    public final Logger2 listener;
    public final LinkClickListener callback;

    public LoadTask(ViewInfo request, ViewConfig response, Logger2 listener, LinkClickListener callback) {
        this.request = request;
        this.response = response;
        this.listener = listener;
        this.callback = callback;
    }

    public void deliver() {
        ViewInfo request = this.request;
        if (request.clickAction != null) {
            if (callback != null) {
                ValueHelper.logInfo(listener, new StringBuilder(StringDecoder.decode(30531))
                        .append(response.id).append(StringDecoder.decode(30532)).toString());
                callback.onAction(0, response, request.clickAction);
            }
        }
    }
}
