package com.mbridge.msdk.tracker.network.toolbox;

import com.mbridge.msdk.tracker.network.ExecutorDelivery;
import com.mbridge.msdk.tracker.network.RequestQueue;

import java.util.concurrent.Executor;

/** Builds a request queue over a network stack. */
public class Volley {
    public static RequestQueue newRequestQueue(HttpStack network, ExecutorDelivery delivery, int poolSize, Executor executor) {
        return new RequestQueue(network, delivery, poolSize, executor);
    }
}
