package com.brilano.sdk.core.network;

import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.util.Schedulers2.TaskExecutor;

/**
 * Runs a placement's load requests on the SDK's pool. A request answers its callback once: with
 * the ad it loaded, or with the error that ended it.
 */
public final class RequestDispatcher {
    private RequestDispatcher() {
    }

    public static void dispatch(final Request request) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                request.start();
            }
        });
    }

    /** The outcome of one request. */
    public interface Callback {
        void onLoaded(AdInstance ad);

        void onFailed(AdError error);
    }

    /** One load request, with its callback and debug (network log) switch. */
    public abstract static class Request {
        protected Callback callback;
        protected boolean debug;

        public void setDebug(boolean debug) {
            this.debug = debug;
        }

        public void setCallback(Callback callback) {
            this.callback = callback;
        }

        public abstract void start();
    }
}
