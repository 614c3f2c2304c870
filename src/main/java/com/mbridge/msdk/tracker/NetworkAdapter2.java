package com.mbridge.msdk.tracker;

import com.mbridge.msdk.tracker.network.toolbox.HttpStack;

/** Where a tracker sends its batches: the stack that carries them, the url and the port. */
public class NetworkAdapter2 {
    private final HttpStack stack;
    private final String url;
    private final int port;

    public NetworkAdapter2(HttpStack stack, String url, int port) {
        this.stack = stack;
        this.url = url;
        this.port = port;
    }

    public HttpStack getTransport() {
        return stack;
    }

    public HttpStack getHostConfig() {
        return stack;
    }

    public String getUrl() {
        return url;
    }

    public int getTimeout() {
        return port;
    }
}
