package com.welsavel.ignite.authenticator.events;

import com.StringDecoder;
import com.welsavel.ignite.authenticator.logger.LogManager;
import com.welsavel.ignite.authenticator.utils.events.ErrorEventParams;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.network.NetworkErrorType;
import com.fyber.inneractive.sdk.util.IAlog;

/**
 * The Class EventReporter.
 */
public final class EventReporter {
    /** The Constant instance. */
    public static final EventReporter instance = new EventReporter(0);

    /** The config. */
    public EventReporterConfig config;

    public EventReporter() {
    }

    /**
     * Send event to server.
     *
     * @param eventType  the event type
     * @param extraInfos the extra infos
     */
    public static void send(AuthEventType eventType, Object... extraInfos) {
        LogManager.debug(StringDecoder.decode(27915), StringDecoder.decode(27914));
        // Until a config is assigned, nothing is sent. The shared instance is built with no
        // config.
        if (instance.config == null) {
            return;
        }
        // Event types with no matching network error type are only logged and never sent.
        NetworkErrorType errorType = NetworkErrorType.fromName(eventType.name());
        if (errorType == null) {
            IAlog.f(StringDecoder.decode(27917), StringDecoder.decode(27916), eventType);
        } else {
            new AdEventRequest(errorType).add(extraInfos).send((String) null);
        }
    }

    /**
     * Report error.
     *
     * @param eventType the event type
     * @param exception the ex
     */
    public static void reportError(AuthEventType eventType, Exception exception) {
        // The exception is flattened into alternating key and value entries with no error code,
        // then passed on as the extra infos.
        Object[] errorData = ErrorEventParams.buildErrorParams(exception, null);
        send(eventType, errorData);
    }

    public EventReporter(int i) {
    }
}
