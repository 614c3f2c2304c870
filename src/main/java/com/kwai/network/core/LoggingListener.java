/*
 * Sits between a gesture state source and another StateListener. Each start and end is logged with
 * the layer id and then forwarded with its flag unchanged. When the delegate is null, nothing is
 * logged or forwarded.
 */
package com.kwai.network.core;

import com.StringDecoder;

/**
 * Wraps a listener and logs the layer's id before forwarding each start and end.
 */
public class LoggingListener implements GestureHandler.StateListener {
    public final ViewConfig layer;
    public final Logger2 logger;
    /**
     * May be null; both callbacks check it first.
     */
    public final GestureHandler.StateListener delegate;

    public LoggingListener(Logger2 logContext, ViewConfig viewConfig, GestureHandler.StateListener stateListener) {
        this.layer = viewConfig;
        this.logger = logContext;
        this.delegate = stateListener;
    }

    @Override
    public void onStart(boolean z) {
        if (this.delegate != null) {
            // The log line is written before forwarding, so it appears even if the delegate then
            // throws.
            ValueHelper.logInfo(this.logger, new StringBuilder(StringDecoder.decode(2862)).append(this.layer.id).append(StringDecoder.decode(30566)).toString());
            this.delegate.onStart(z);
        }
    }

    @Override
    public void onEnd(boolean z) {
        if (this.delegate != null) {
            ValueHelper.logInfo(this.logger, new StringBuilder(StringDecoder.decode(2862)).append(this.layer.id).append(StringDecoder.decode(30567)).toString());
            this.delegate.onEnd(z);
        }
    }
}
